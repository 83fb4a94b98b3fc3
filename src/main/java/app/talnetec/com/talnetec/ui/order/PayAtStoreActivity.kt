/*
 * Takes a payment amount for a merchant, asks the view model to create an in-store payment, and
 * opens the order submit screen with the returned order id. TextChange filters the amount field as
 * the user types, so the field holds at most two decimals. aliPay runs an Alipay payment off the
 * main thread. On status "9000" it shows a success alert, and dismissing that alert calls
 * orderPayCallBack, which posts to the "orderIndex" bus channel and closes the order detail
 * screens and this one.
 */
package app.talnetec.com.talnetec.ui.order

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.PayResult
import app.talnetec.com.talnetec.ui.order.detail.OrderDetailActivity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_pay_at_store.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @Description: 到店支付
 */
class PayAtStoreActivity : BaseActivity<OrderViewModel, ViewDataBinding>() {

    /**
     * Filled from the route extra "merchantId" by the ARouter inject call in initView; stays -1
     * when the caller does not pass it.
     */
    @JvmField
    @Autowired(name = "merchantId")
    var merchantId: Int = -1


    override fun layoutId(): Int = R.layout.activity_pay_at_store

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the pay button is clicked, since its listener reads merchantId.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.text = "到店支付"
        btn_pay.setOnClickListener {
            val money = etPayMoney.text.toString().trim()
            if (TextUtils.isEmpty(money)) {
                ToastUtils.showLong("请输入金额")
                return@setOnClickListener
            }
            // Each result the call emits navigates to the order submit route, carrying the
            // returned orderId.
            viewModel.payAtStore(true, merchantId, money.toDouble()).observe(this@PayAtStoreActivity, Observer {
                ARouter.getInstance().build("/order/OrderSubmit")
                    .withString("orderId", it.orderId)
                    .navigation()
            })
        }
    }

    private fun aliPay(orderInfo: String) {
        GlobalScope.launch {
            // payV2 blocks until the payment screen returns, so it runs on the coroutine's
            // background thread rather than the main thread.
            val payResponse = async { PayTask(this@PayAtStoreActivity).payV2(orderInfo, true) }
            val result = payResponse.await()
            Log.i("msp", payResponse.toString())
            val payResult = PayResult(result)
            val resultInfo: String = payResult.result
            val resultStatus: String = payResult.resultStatus
            // The alert dialogs are shown from the main thread, so the result handling switches
            // back here.
            runOnUiThread {
                if (TextUtils.equals(resultStatus, "9000")) {
                    showAlert(this@PayAtStoreActivity, getString(R.string.pay_success) + payResult.memo,
                        DialogInterface.OnDismissListener {
                            orderPayCallBack()
                        })
                } else {
                    showAlert(this@PayAtStoreActivity, getString(R.string.pay_failed) + payResult.memo)
                }
            }
        }
    }

    /**
     * Sets the "orderIndex" value to 1 for its observers, then finishes every open
     * OrderDetailActivity and finally this activity.
     */
    fun orderPayCallBack() {
        LiveDatabus.getInstance().with("orderIndex", Int::class.java).value = 1
        ActivityUtils.getActivityList().forEach {
            if (it is OrderDetailActivity) {
                it.finish()
            }
        }
        finish()
    }

    class TextChange(val etPayMoney: EditText) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            val selectionStart: Int = etPayMoney.getSelectionStart()
            val selectionEnd: Int = etPayMoney.getSelectionEnd()
            // Example: from "12.3", typing 4 gives "12.34", which passes; typing 5 next gives
            // "12.345", which fails, so the 5 before the cursor is deleted.
            if (!isOnlyPointNumber(s.toString())) { // 如果不是 数字小数
                if (s.length > 0 && selectionStart > 0) { // 如果不为空，删掉这次的录入的字符
                    // Removes the character just typed before the cursor; skipped when the cursor
                    // is at the start, as there is no character before it.
                    s.delete(selectionStart - 1, selectionEnd)
                    // Deleting and setting the text run this watcher again; in the example the
                    // shortened "12.34" matches, so nothing more is removed.
                    etPayMoney.setText(s)
                    etPayMoney.setSelection(s.length) //设置新的光标所在位置
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * 判断是否是 数字小数
         */
        fun isOnlyPointNumber(number: String): Boolean {
            // Requires one or more digits, an optional point and up to two digits: "7", "7." and
            // "7.25" match, while ".5", "7.255" and the empty string do not.
            val regex = "^\\d+\\.?\\d{0,2}$"
            val p = Pattern.compile(regex)
            val m = p.matcher(number)
            return m.matches()
        }
    }

    override fun initData() {
        // Attaches the amount filter to the input field.
        etPayMoney.addTextChangedListener(TextChange(etPayMoney))
    }

    override fun onRetryBtnClick() {
    }
}
