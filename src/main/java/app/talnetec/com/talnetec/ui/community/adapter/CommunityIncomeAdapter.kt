/*
 * Shows commission records, one row per order with its id, order price, commission, order time,
 * status and whether the commission has been settled.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.annotation.SuppressLint

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

import com.belvetia.community.android.bean.CommunityEarningsOrderDetailResponses

import java.text.SimpleDateFormat

class CommunityIncomeAdapter(var data: ArrayList<CommunityEarningsOrderDetailResponses>) : HFRecyclerAdapter<CommunityEarningsOrderDetailResponses>(data, R.layout.item_community_income) {
    override fun getItemCount(): Int {
        return data.size
    }
    @SuppressLint("SimpleDateFormat")
    override fun onBind(holder: ViewHolder, position: Int, data: CommunityEarningsOrderDetailResponses) {
        holder.setText(R.id.tv_communityIncomeItem_orderId, data.orderId)
        holder.setText(R.id.tv_communityIncomeItem_orderPrice, "￥" + data.orderPrice)
        holder.setText(R.id.tv_communityIncomeItem_brokerage, "￥" + data.brokerage)
        // A new formatter is made on each bind; orderTime is shown as yyyy-MM-dd HH:mm:ss in the
        // device's default time zone.
        val sdf3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        holder.setText(R.id.tv_communityIncomeItem_orderTime, sdf3.format(data.orderTime))
        holder.setText(R.id.tv_communityIncomeItem_orderStatusDesc, data.orderStatusDesc)
        // Only 0 counts as unsettled (未结算); any other value, such as 1 or 2, shows settled (已结算).
        if (data.brokerageFlag == 0) {
            holder.setText(R.id.tv_communityIncomeItem_brokerageFlag, "未结算")
        } else {
            holder.setText(R.id.tv_communityIncomeItem_brokerageFlag, "已结算")
        }
    }
}
