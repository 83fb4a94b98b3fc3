/*
 * Fills one settlement-detail row with the order id, creation time, order amount and returned
 * amount, each shown after a fixed prefix label.
 */
package app.talnetec.com.talnetec.ui.userGuide.adapter

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.Abean.SettleDetails

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SettlementDetailsAdapter : BaseQuickAdapter<SettleDetails, BaseViewHolder>(R.layout.item_userguide_settledetails){
    override fun convert(holder: BaseViewHolder, item: SettleDetails) {
        holder.setText(R.id.tv_settlementdetails_orderId, "订单号：" + item.id)
        holder.setText(R.id.tv_settlementdetails_orderTime, "下单时间：" + item.createdTime)
        // Both amounts are joined onto the currency-sign label exactly as the bean gives them,
        // with no formatting.
        holder.setText(R.id.tv_settlementdetails_orderPrice, "订单金额：￥" + item.totalAmount)
        holder.setText(R.id.tv_settlementdetails_returnPrice, "订单返还金额：￥" + item.returnAmount)
    }
}
