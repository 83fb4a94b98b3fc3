/*
 * Binds one ticket-holder row in the order detail list, showing the holder's name, ID card number
 * and phone. The holder label changes for orderType 3, and a code button is shown only for order
 * statuses 2 to 5. Tapping that button passes the row's item to the ICodeCallBack registered
 * through setCodeCallback.
 */
package app.talnetec.com.talnetec.ui.order.adapter

import android.view.View
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderProductTicketResponses
import app.talnetec.com.talnetec.ui.order.detail.ICodeCallBack
import app.talnetec.com.talnetec.ui.order.detail.OrderDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.expand.clickDelay

/**
 * 所有订单的数据展示
 */
class OrderDetailConstantItemAdapter(val orderType: Int, val orderStatus: Int, val activity: OrderDetailActivity) :
    BaseQuickAdapter<OrderProductTicketResponses, BaseViewHolder>(R.layout.item_order_detail_constant) {
    /**
     * Stays null until setCodeCallback is called, and taps before then are ignored by the safe
     * call.
     */
    private var mCodeCallBack: ICodeCallBack? = null

    override fun convert(holder: BaseViewHolder, item: OrderProductTicketResponses) {
        // orderType is fixed for the whole adapter, so every row takes the same branch and
        // recycled rows never carry a different label.
        if (orderType == 3) {
            holder.getView<TextView>(R.id.tvOrderUserType).text = "住  宿  人"
        }
        when (orderStatus) {
            2, 3, 4, 5 -> holder.getView<TextView>(R.id.tv_zing).visibility = View.VISIBLE
            else -> holder.getView<TextView>(R.id.tv_zing).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.tvOrderUserName).text = item.userName
        holder.getView<TextView>(R.id.tvOrderUserId).text = "身份证    " + item.userCardNo
        holder.getView<TextView>(R.id.tvOrderUserPhone).text = item.phone

        // The listener is reattached on each bind so a recycled view reports its current item.
        // While the button is GONE it cannot be tapped.
        holder.getView<View>(R.id.tv_zing).clickDelay {
            mCodeCallBack?.onShowCode(item)
        }
    }

    fun setCodeCallback(codeCallBack: ICodeCallBack) {
        mCodeCallBack = codeCallBack
    }

}
