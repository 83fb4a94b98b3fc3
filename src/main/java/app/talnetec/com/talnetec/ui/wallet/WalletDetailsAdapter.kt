/*
 * Binds each wallet log Result to an item_wallet_details row, choosing recharge or refund labels
 * from changeType and filling in the amount and time.
 */
package app.talnetec.com.talnetec.ui.wallet

import app.talnetec.com.talnetec.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WalletDetailsAdapter :BaseQuickAdapter<Result,BaseViewHolder>(R.layout.item_wallet_details) {

    override fun convert(holder: BaseViewHolder, item: Result) {

        // Only changeType 1 gets the recharge labels; every other value, including unknown ones,
        // is labelled as a refund.
        if (item.changeType == 1){
            holder.setText(R.id.tv_walletItem_price,"充值金额:")
            holder.setText(R.id.tv_walletItem_time,"充值时间:")
        }else{
            holder.setText(R.id.tv_walletItem_price,"退款金额:")
            holder.setText(R.id.tv_walletItem_time,"退款时间:")
        }
            holder.setText(R.id.tv_walletItem_price2,item.changeWallet.toString())
            holder.setText(R.id.tv_walletItem_time2,item.createdTime.toString())




    }




}
