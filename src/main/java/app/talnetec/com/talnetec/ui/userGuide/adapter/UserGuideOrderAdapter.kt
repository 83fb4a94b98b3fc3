/*
 * Binds a guide order row showing the order id, price, status text, a check label based on the
 * QR-code status, and a cancel reason that is shown only when one exists.
 */
package app.talnetec.com.talnetec.ui.userGuide.adapter

import android.view.View
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideOrder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserGuideOrderAdapter :
    BaseQuickAdapter<GuideOrder, BaseViewHolder>(R.layout.item_userguide_order) {
    override fun convert(holder: BaseViewHolder, item: GuideOrder) {
        holder.setText(R.id.tv_userGuide_orderId, "订单号：" + item.orderId)
        holder.setText(R.id.tv_userGuide_orderPrice, "￥" + item.price)
        holder.setText(R.id.tv_userGuide_orderStatus, item.statusDesc.toString())
        // A QR-code status of 1 counts as not yet checked, and every other value counts as
        // checked.
        if (item.qrCodeStatus == 1){
            holder.setText(R.id.tv_userGuide_check,"未验单")
        }else {
            holder.setText(R.id.tv_userGuide_check,"已验单")
        }
        // Recycled rows hidden here are shown again, since the non-null branch sets text and
        // restores visibility.
        if(item.refundReason != null){
            holder.setText(R.id.tv_userGuide_cancel,"取消原因："+ item.refundReason)
            holder.getView<TextView>(R.id.tv_userGuide_cancel).visibility = View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.tv_userGuide_cancel).visibility = View.GONE
        }
    }
}
