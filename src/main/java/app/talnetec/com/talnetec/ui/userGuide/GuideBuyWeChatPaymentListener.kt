/*
 * Maps WeChat payment callbacks to toasts. Denial, cancel and error each show a message, errors
 * also log, start does nothing, and success calls paySuccess for the order held by the creating
 * observer.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener

class GuideBuyWeChatPaymentListener(private val payObserver: GuideBuyWeChatPayObserver) : OnWeChatPaymentListener {
    override fun onWeChatPaymentAuthDenied() {
        ToastUtils.showLong("拒绝授权支付")
    }

    override fun onWeChatPaymentCancel() {
        ToastUtils.showLong("取消支付")
    }

    /**
     * The error code is ignored. Only the message is logged, and a null message logs as the text
     * "null".
     */
    override fun onWeChatPaymentError(integer: Int?, s: String?) {
        Log.e("wchatpay",s.toString())
        ToastUtils.showLong("支付失败")
    }

    override fun onWeChatPaymentStart() {
    }

    override fun onWeChatPaymentSuccess() {
        ToastUtils.showLong("支付成功")
        payObserver.activity.paySuccess(payObserver.order.orderId)
    }

}
