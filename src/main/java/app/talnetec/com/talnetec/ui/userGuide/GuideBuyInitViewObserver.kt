/*
 * Receives the created order and starts every payment flow whose checkbox was checked, in the
 * order Alipay, WeChat, wallet. If several are checked, several flows start for the same order.
 */
package app.talnetec.com.talnetec.ui.userGuide

import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.data.community.CommitOrderResponse

class GuideBuyInitViewObserver(
    private val click: GuideBuyInitViewClick,
    private val alipay: Boolean,
    private val wechat: Boolean,
    private val wallet: Boolean
) : Observer<CommitOrderResponse> {
    override fun onChanged(t: CommitOrderResponse) {
        if (alipay) click.activity.orderAliPay(t)
        if (wechat) click.activity.orderWeChartPay(t)
        if (wallet) click.activity.orderWalletPay(t)
    }
}
