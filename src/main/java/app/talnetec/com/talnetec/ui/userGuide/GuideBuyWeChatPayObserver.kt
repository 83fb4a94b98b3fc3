/*
 * Passes the server's WeChat payment response to WeChatHelper to launch payment.
 * GuideBuyWeChatPaymentListener reports the outcome through this observer's activity and order.
 */
package app.talnetec.com.talnetec.ui.userGuide

import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.IPaymentParams

class GuideBuyWeChatPayObserver(val activity: GuideBuyActivity, val order: CommitOrderResponse) :
    Observer<OrderWechatResponse> {

    override fun onChanged(t: OrderWechatResponse?) {

        // The response is cast to IPaymentParams, so a value that does not implement it, or null,
        // throws.
        WeChatHelper.getInstance(activity)
            .payment(t as IPaymentParams, GuideBuyWeChatPaymentListener(this))
    }

}
