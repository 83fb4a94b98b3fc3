/*
 * Helpers that the parking screens share as extensions on BaseActivity; parkTitle needs a layout
 * with tv_title and toolbar. payParkOrder takes the screen's request as a function of the pay-type
 * string and only drives the payment SDKs and the result UI, observing that LiveData with the
 * activity as owner.
 */
package app.talnetec.com.talnetec.ui.parking

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.order.bean.PayResult
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** Date-time form the parking endpoints take. */
internal const val PARK_TIME = "yyyy-MM-dd HH:mm:ss"

/** Sets the parking screen's title and makes its toolbar's icon go back. */
internal fun BaseActivity<*, *>.parkTitle(title: String) {
    findViewById<TextView>(R.id.tv_title).text = title
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.setNavigationIcon(R.mipmap.icon_left_white)
    toolbar.setNavigationOnClickListener { onBackPressed() }
}

/**
 * Pays a parking order by Alipay (ali) or WeChat: pay asks the cashier for the pay type's order
 * string, then the SDK pays it; paid runs once it is paid.
 */
internal fun BaseActivity<*, *>.payParkOrder(ali: Boolean, pay: (String) -> LiveData<OrderWechatResponse>, paid: () -> Unit) {
    if (ali) {
        pay("ali_pay").observe(this, Observer { response ->
            GlobalScope.launch {
                // The Alipay call runs in a GlobalScope coroutine, off the main thread, so the
                // alerts below must go back through runOnUiThread.
                val result = async { PayTask(this@payParkOrder).payV2(response.htmlStr, true) }.await()
                val payResult = PayResult(result)
                runOnUiThread {
                    // Only "9000" counts as paid; any other status, or a null one from a missing
                    // key, shows the failure alert with memo appended.
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        // paid runs when the success alert is dismissed, not when it appears.
                        showAlert(this@payParkOrder, getString(R.string.pay_success) + payResult.memo,
                            DialogInterface.OnDismissListener { paid() })
                    } else {
                        showAlert(this@payParkOrder, getString(R.string.pay_failed) + payResult.memo)
                    }
                }
            }
        })
    } else {
        pay("wechat_pay").observe(this, Observer { response ->
            WeChatHelper.getInstance(this).payment(response, object : OnWeChatPaymentListener {
                override fun onWeChatPaymentStart() {}
                override fun onWeChatPaymentSuccess() {
                    ToastUtils.showLong("支付成功")
                    paid()
                }
                override fun onWeChatPaymentError(integer: Int?, s: String?) = ToastUtils.showLong("支付失败")
                override fun onWeChatPaymentCancel() = ToastUtils.showLong("取消支付")
                override fun onWeChatPaymentAuthDenied() = ToastUtils.showLong("拒绝授权支付")
            })
        })
    }
}

/** Shows the view, or hides it when show is false. */
internal fun View.shownIf(show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes up no space.
    visibility = if (show) View.VISIBLE else View.GONE
}
