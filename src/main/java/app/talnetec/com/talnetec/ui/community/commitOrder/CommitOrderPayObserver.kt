/*
 * Starts WeChat payment once an order has been committed: each CommitOrderResponse pushed to this
 * observer asks the activity's view model for payment parameters for that order id and pay price,
 * then hands the result to WeChatHelper. A successful payment opens the order details screen for
 * the same order and closes the checkout activity; cancel, denied authorization and error only
 * show a toast and leave the user on checkout.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.content.Intent
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener

/**
 * 订单提交后发起微信支付
 * [CommitOrderPayObserver]
 */
internal class CommitOrderPayObserver(private val activity: CommitOrderActivity) :
    Observer<CommitOrderResponse> {
    override fun onChanged(response: CommitOrderResponse) {
        // Each response adds an observer, bound to the activity's lifecycle, to the LiveData that
        // orderWechatPay returns.
        activity.viewModel.orderWechatPay(response.orderId, "过来玩生鲜订单", response.payPrice)
            .observe(activity,
                Observer { wechatResponse ->
                    val helper =
                        WeChatHelper.getInstance(activity)
                    helper.payment(wechatResponse, object : OnWeChatPaymentListener {
                        override fun onWeChatPaymentSuccess() {
                            ToastUtils.showLong("支付成功")
                            val intent =
                                Intent(activity, CommunityOrderDetailsActivity::class.java)
                            // The order id comes from the commit response, not the payment
                            // response.
                            intent.putExtra("orderId", response.orderId)
                            activity.startActivity(intent)
                            // Finishing removes checkout, so going back from the details screen
                            // does not reopen it.
                            activity.finish()
                        }

                        override fun onWeChatPaymentStart() {

                        }

                        override fun onWeChatPaymentCancel() {
                            ToastUtils.showLong("取消支付")
                        }

                        override fun onWeChatPaymentAuthDenied() {
                            ToastUtils.showLong("拒绝授权支付")
                        }

                        // The code and message are ignored, and every failure shows the same
                        // toast.
                        override fun onWeChatPaymentError(code: Int?, message: String?) {
                            ToastUtils.showLong("支付失败")
                        }

                    })
                })
    }

}
