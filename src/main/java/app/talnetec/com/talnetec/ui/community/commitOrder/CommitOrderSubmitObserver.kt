/*
 * Hands each submit response straight to a new CommitOrderPayObserver for the listener's activity,
 * so payment starts in the same callback, with no checks here.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.data.community.CommitOrderResponse

/**
 * 订单提交成功后转去支付 ([CommitOrderPayObserver]).
 */
internal class CommitOrderSubmitObserver(private val clickListener: CommitOrderSubmitClickListener) :
    Observer<CommitOrderResponse> {
    override fun onChanged(response: CommitOrderResponse) {
        CommitOrderPayObserver(clickListener.activity).onChanged(response)
    }
}
