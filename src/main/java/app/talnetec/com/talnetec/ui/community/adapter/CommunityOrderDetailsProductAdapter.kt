/*
 * Binds each product row of the order details screen. The picture loads with rounded corners, the
 * text fields show name, unit price, quantity and line total, and one shared button is set up from
 * two statuses. The parent order status comes through the constructor and is the same for every
 * row, while the product status comes from each item. Clicks are not handled here: they go to the
 * host's OrdrrProductListener, which receives this row's id for a refund or the product and spec
 * ids for a comment.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.OrderProductResponse

/**
 * status is read inside onBind, so a new value only shows on rows that are bound after it changes.
 */
class CommunityOrderDetailsProductAdapter(
    var status: Int,
    var listener: OrdrrProductListener,
    var data: ArrayList<OrderProductResponse>,
) :
    HFRecyclerAdapter<OrderProductResponse>(data, R.layout.item_detailsorder_product) {
    override fun onBind(holder: ViewHolder, position: Int, data: OrderProductResponse) {
        Glide.with(context).load(data.picUrl)
            .transform(RoundedCorners(30, 30, 30, 30)).into(
                holder.bind(R.id.img_itrm_orderDetails_productPic) as ImageView
            )
        holder.setText(R.id.tv_itrm_orderDetails_name, data.productName)
        // The view named for size gets the unit price and the singlePrice view gets the quantity.
        // Values are joined to the text without rounding, so a price of 9.9 shows as "单价： ￥9.9".
        holder.setText(R.id.tv_itrm_orderDetails_size, "单价： ￥${data.price}")
        holder.setText(R.id.tv_itrm_orderDetails_singlePrice, "数量：${data.productNum}")
        holder.setText(R.id.tv_orderDetails_price, "￥${data.totalPrice}")
        // Refund is wired only when the parent order is in status 2 or 11 and this product has
        // status 1; otherwise the same button is set to "评价" and bound to the comment action.
        if ((status==2||status==11)&&data.status==1) {
            (holder.bind(R.id.bt_orderDetails_refund) as TextView).visibility = View.VISIBLE
            holder.setText(R.id.bt_orderDetails_refund,"申请退款")
            (holder.bind(R.id.bt_orderDetails_refund) as TextView).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
//                    将子订单id传递给父订单发起申请退款请求
                    listener.applyRefundOrder(data.id)
                }
            })
        } else {
        (holder.bind(R.id.bt_orderDetails_refund) as TextView).visibility = View.VISIBLE
        // Otherwise the shared button is relabelled and bound to the comment action.
        holder.setText(R.id.bt_orderDetails_refund,"评价")
        (holder.bind(R.id.bt_orderDetails_refund) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
//                    将商品的productId和specId传递出去发起评价
                listener.applyCommentOrder(data.productId,data.specId)
            }

        })
        }
    }
    /**
     * The host implements this to start the refund or comment requests that the row buttons
     * trigger.
     */
    interface OrdrrProductListener{
        fun applyRefundOrder(id:Int)
        fun applyCommentOrder(productId:Int,specId:Long)
    }
}
