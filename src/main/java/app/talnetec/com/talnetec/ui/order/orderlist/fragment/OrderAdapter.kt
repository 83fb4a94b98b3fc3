/*
 * Binds OrderInfoBean rows and routes their actions two ways. Cancel, refund, receipt and delete
 * go to the IOrderClickCallback set through setOnItemCallBack. Paying and opening the details
 * navigate through ARouter by route path. Until the callback is set, its buttons are shown but do
 * nothing.
 */
package app.talnetec.com.talnetec.ui.order.orderlist.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One row per order: merchant, status, product thumbnails and price, with the buttons its status
 * allows (1 cancel or pay, 2 refund, 3 confirm receipt, 6 delete); a tap opens the order detail.
 * The activity may still be null when the fragment builds it.
 */
class OrderAdapter(val activity: FragmentActivity?) :
    BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_order_list, null) {

    private var callBack: IOrderClickCallback? = null

    fun setOnItemCallBack(callBack: IOrderClickCallback) {
        this.callBack = callBack
    }

    override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
        holder.setText(R.id.tv_merchant_name, item.merchantName)
        holder.setText(R.id.tv_order_status, item.orderStatusDesc)
        holder.setText(R.id.tv_order_price, context.getString(R.string.rmb_X, item.payPrice))
        val images = holder.getView<RecyclerView>(R.id.rv_images)
        // A new layout manager and image adapter are made on every bind, so a recycled row never
        // shows the previous order's thumbnails.
        images.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        images.adapter = OrderImageItemAdapter().apply { setNewInstance(item.orderProductResponses.toMutableList()) }
        val left = holder.getView<TextView>(R.id.tv_left)
        val right = holder.getView<TextView>(R.id.tv_right)
        // Both buttons are hidden first because rows are recycled; an order whose status is not 1,
        // 2, 3 or 6 ends up with no buttons.
        left.visibility = View.GONE
        right.visibility = View.GONE
        when (item.orderStatus) {
            1 -> {
                show(left, "取消订单") { callBack?.onCancelOrder(item) }
                // Paying skips the callback and goes straight to the payment screen with the
                // order's id.
                show(right, "去支付") {
                    ARouter.getInstance().build("/order/OrderSubmit").withString("orderId", item.id).navigation()
                }
            }
            2 -> show(right, "申请退款") { callBack?.onRefundOrder(item) }
            3 -> show(right, "确认收货") { callBack?.onConfigReceipt(item) }
            6 -> show(left, "删除订单") { callBack?.onDeleteOrder(item) }
        }
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/order/OrderDetail")
                .withString("orderId", item.id).withInt("orderType", item.orderType).navigation()
        }
    }

    /**
     * Visibility, text and listener are set together, so a recycled button never keeps the label
     * or action of another status.
     */
    private fun show(button: TextView, text: String, action: () -> Unit) {
        button.visibility = View.VISIBLE
        button.text = text
        button.setOnClickListener { action() }
    }
}
