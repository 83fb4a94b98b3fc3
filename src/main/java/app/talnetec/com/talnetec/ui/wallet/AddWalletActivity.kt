/*
 * Lets the user top up the wallet by entering an amount and picking Alipay or WeChat Pay. The pay
 * button checks that a method is selected and that the amount parses as a number. It then asks the
 * view model for an order, and the LiveData result drives either the Alipay SDK or WeChatHelper.
 * Alipay's blocking payV2 runs in a coroutine, which returns to the UI thread to show a result
 * dialog. Both methods' success paths end in orderPayCallBack, which toasts and closes the screen.
 */
package app.talnetec.com.talnetec.ui.wallet

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.PayResult

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.expand.clickDelay
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_add_wallet.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 功能：充值
 */
class AddWalletActivity : BaseActivity<WalletViewModle, ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_add_wallet

    override fun initView(savedInstanceState: Bundle?) {


        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.transparent)
            .titleBar(toolbar)
            .init()
        //设置标题
        tv_title.text = "充值"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener {
            finish()
        }
        //微信
        ll_wechat_pay.visibility = View.VISIBLE
        //支付宝
        ll_ali_pay.visibility = View.VISIBLE

        // The two row handlers keep the boxes exclusive: each checks its own box and clears the
        // other. If both were ever checked, the branch below prefers Alipay.
        ll_wechat_pay.setOnClickListener {
            checkBox_alipay.setChecked(false)
            checkBox_wechat.setChecked(true)
        }
        ll_ali_pay.setOnClickListener {
            checkBox_alipay.setChecked(true)
            checkBox_wechat.setChecked(false)
        }


        btn_pay.clickDelay {

            val isaliCheck = checkBox_alipay.isChecked
            val iswychatCheck = checkBox_wechat.isChecked
            // With no method checked, no order is requested.
            if (!isaliCheck && !iswychatCheck) {
                ToastUtils.showLong("请选择支付方式")
                return@clickDelay
            }

            val billCount = ed_addwallet_price.text.toString().trim()

            if (billCount.isEmpty()) {
                ToastUtils.showLong("请輸入充值金额")
                return@clickDelay
            }
            // Text that does not parse as a Double, e.g. "12a", gets the same prompt as empty
            // input. Parsable text such as "0.5" is passed on as-is.
            val price = billCount.toDoubleOrNull()
            if (price == null) {
                ToastUtils.showLong("请輸入充值金额")
                return@clickDelay
            }


            if (isaliCheck) {
                //支付宝支付
                orderAliPay(price)
            } else if (iswychatCheck) {
                //微信
                orderWeChartPay(price)
            }
        }
    }

    override fun initData() {

    }

    override fun onRetryBtnClick() {
    }
    private fun orderAliPay(price:Double) {
        // The same price is passed for both amount arguments. Each emission hands the order's
        // htmlStr to aliPay as the order info.
        viewModel.orderPay(true, "ali_pay", "0", "钱包充值", price, price).observe(this,
            Observer {
                aliPay(it.htmlStr)
            })
    }

    private fun aliPay(orderInfo: String) {
        GlobalScope.launch {
            // payV2 blocks until the Alipay flow returns, so it runs inside the coroutine rather
            // than on the UI thread.
            val result = async {
                PayTask(this@AddWalletActivity).payV2(
                    orderInfo,
                    true
                )
            }

            val resultInfo = result.await()
            Log.i("msp", result.toString())

            // PayResult parses the raw result, and the status and memo shown below are read from
            // it.
            val payResult = PayResult(resultInfo)//同步返回需要验证的信息
            val resultStatus = payResult.getResultStatus()
            // The dialogs touch views, so they are shown on the UI thread.
            runOnUiThread {

                //解析返回结果
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    showAlert(
                        this@AddWalletActivity,
                        getString(R.string.pay_success) + payResult.getMemo(),
                        DialogInterface.OnDismissListener { orderPayCallBack() })

                } else {
                    //支付失败
                    showAlert(
                        this@AddWalletActivity,
                        getString(R.string.pay_failed) + payResult.getMemo()
                    )
                }
            }

        }
    }
    /**
     * Shared end of a successful payment for both methods.
     */
    internal fun orderPayCallBack(){
        ToastUtils.showShort("充值成功")
        finish()
    }

    private fun orderWeChartPay(price:Double) {
        // The WeChat order result is passed unchanged to WeChatHelper.payment.
        viewModel.orderWechatPay(true, "wechat_pay", "0", "钱包充值", price, price).observe(
            this,
            Observer {

                WeChatHelper.getInstance(this).payment(it,
                    object : OnWeChatPaymentListener {
                        override fun onWeChatPaymentStart() {

                        }

                        // Only success closes the screen. Cancel, denial and error just toast,
                        // leaving the form open for another try.
                        override fun onWeChatPaymentSuccess() {
                            ToastUtils.showLong("支付成功")
                            orderPayCallBack()
                        }

                        override fun onWeChatPaymentCancel() {
                            ToastUtils.showLong("取消支付")
                        }


                        override fun onWeChatPaymentAuthDenied() {
                            ToastUtils.showLong("拒绝授权支付")
                        }

                        override fun onWeChatPaymentError(integer: Int?, s: String?) {
                            Log.e("wchatpay", s.toString())
                            Log.e("wchatpay", integer.toString())
                            ToastUtils.showLong("支付失败")
                        }
                    })
            })
    }

}
