/*
 * Shows a paged list of community orders. The paging adapter compares rows with orderDiff, and
 * onBind fills each row's labels, a strip of product pictures and up to two action buttons chosen
 * by orderStatus. When orderScene is 6 it also shows a group-buy section. Button clicks go to the
 * host's OnclickListener, while a tap on the row itself opens CommunityOrderDetailsActivity
 * directly.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.community.OrderItem
import app.talnetec.com.talnetec.data.community.User
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity

import java.math.BigDecimal
import java.math.RoundingMode

class CommunityOrderListAdapter(var context: Context, var listener: OnclickListener) :
    PagedListAdapter<OrderItem, ViewHolder>(orderDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_orderlist_order,
                parent,
                false
            )
        )
    }

    /**
     * getItem can return null for a row that is not loaded yet; such rows are left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e(javaClass.simpleName, "onBindVH")
        getItem(position)?.let {
            onBind(holder, position, it)
        }
    }

    /**
     * The suffix on the type label depends on orderScene: 5 adds "·秒杀", 6 adds "·拼团", and any
     * other value shows orderTypeDesc alone.
     */
    fun onBind(holder: ViewHolder, position: Int, data: OrderItem) {

        if(data.orderScene==5){
            holder.setText(R.id.tv_orderItem_type, data.orderTypeDesc+"·秒杀")
        }else if(data.orderScene==6){
            holder.setText(R.id.tv_orderItem_type, data.orderTypeDesc+"·拼团")
        }else{
            holder.setText(R.id.tv_orderItem_type, data.orderTypeDesc)
        }
        holder.setText(R.id.tv_orderItem_companyName, data.merchantName)
        holder.setText(R.id.tv_orderItem_status, data.orderStatusDesc)
        holder.setText(R.id.tv_orderItem_size, "共" + data.productCount + "件")
        holder.setText(R.id.tv_orderItem_price, "￥" + data.payPrice)
        holder.setText(R.id.tv_orderListItem_time, data.orderTime)

        val bt1 = holder.bind(R.id.bt_orderItem_1) as TextView
        val bt2 = holder.bind(R.id.bt_orderItem_2) as TextView
        val productPic = holder.bind(R.id.ry_orderItem_products) as RecyclerView
        productPic.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Product entries with a null picUrl are skipped, so the strip can hold fewer pictures
        // than productCount.
        val products = mutableListOf<String>()
        for (item in data.orderProductResponses) {
            item.picUrl?.let { products.add(it) }
        }

        // A new picture adapter and layout manager are set on every bind of this row.
        productPic.adapter = CommunityOrderProductPicAdapter(products as ArrayList<String>)
        //判断订单状态
        if (data.orderStatus == 1) {   //待支付
            //待付款状态显示的button 支付订单 取消订单
            bt1.visibility = View.VISIBLE
            bt2.visibility = View.VISIBLE
            bt1.text = "支付订单"
            bt2.text = "取消订单"
            bt1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onPay(data.id, data.payPrice)
                }
            })
            bt2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The row position is passed along with the id so the host can update this
                    // exact row after cancelling.
                    listener.onCancel(data.id, position)
                }
            })
        } else if (data.orderStatus == 12) { //支付中
            //显示button  支付订单
            bt1.visibility = View.VISIBLE
            // While payment is in progress (status 12), only the pay button shows and bt2 is
            // hidden.
            bt2.visibility = View.GONE
            bt1.text = "支付订单"
            bt1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onPay(data.id, data.payPrice)
                }
            })
        }
        else if (data.orderStatus == 2) {  //已完成
            //显示button 申请退款 再来一单
            bt1.visibility = View.VISIBLE
            // For status 2, bt1 asks for a refund of the whole order by its id, and bt2 orders it
            // again.
            bt1.text = "申请退款"
            bt1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onRefund(data.id)
                }
            })
            bt2.visibility = View.VISIBLE
            bt2.text = "再来一单"
            bt2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onRepay(data.id)
                }
            })
        } else if (data.orderStatus == 11) {   //退款中
            //显示button 申请退款
            bt1.visibility = View.VISIBLE
            // For status 11, only bt1 is set up; bt2 keeps whatever state it already had.
            bt1.text = "申请退款"
            bt1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onRefund(data.id)
                }
            })
        } else if (data.orderStatus == 20) {  //待收货
            //显示button 确认收货
            bt1.visibility = View.VISIBLE
            // onConfirm takes no arguments, so the host gets no order id from this click.
            bt1.text = "确认收货"
            bt1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onConfirm()
                }
            })
        } else if (data.orderStatus == 4) {  //待评价
            //显示button 去评价 再来一单
            bt1.visibility = View.VISIBLE
            bt1.text = "去评价"
            bt1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The current status is passed along with the id, which here is always 4.
                    listener.onComment(data.id, data.orderStatus)
                }
            })
            bt2.visibility = View.VISIBLE
            bt2.text = "再来一单"
            bt2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onRepay(data.id)
                }
            })
        } else if (data.orderStatus == 6) {  //已关闭
            //显示button 删除订单 再来一单
            bt1.visibility = View.VISIBLE
            // For status 6, bt1 deletes the order and bt2 orders it again. A status that matches
            // no branch leaves both buttons as they were.
            bt1.text = "删除订单"
            bt1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onDelete(data.id)
                }
            })
            bt2.visibility = View.VISIBLE
            bt2.text = "再来一单"
            bt2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.onRepay(data.id)
                }
            })
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(context, CommunityOrderDetailsActivity::class.java)
                intent.putExtra("orderId", data.id)
                intent.putExtra("orderStatus", data.orderStatus)
                // The context passed in need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        })
        // The group-buy section only appears for scene 6 when users is non-null and non-empty;
        // otherwise it keeps its inflated visibility.
        if (data.orderScene == 6) {
            if (data.users != null) {
                if (data.users.isNotEmpty()) {
                    (holder.bind(R.id.sss) as LinearLayout).visibility = View.VISIBLE
                    // The price goes through its string form before scaling to two places with
                    // HALF_UP, so 12.1 shows as "12.10" and 9.999 as "10.00". Building the
                    // BigDecimal straight from the Double would carry its binary digits.
                    holder.setText(
                        R.id.ry_order_groupPrice,
                        "实付：￥" + BigDecimal(data.payPrice.toString()).setScale(2, RoundingMode.HALF_UP) + "(免运费)"
                    )
                    val recyGroupPeopleImg = holder.bind(R.id.ry_order_groupPeople) as RecyclerView
                    recyGroupPeopleImg.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // The users list is cast to ArrayList because ImageHorAdapter is built from
                    // one.
                    val users = data.users as ArrayList<User>
                    recyGroupPeopleImg.adapter = ImageHorAdapter(users)
                }
            }
        }
    }

    /**
     * Each position gets its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The host implements these; the order-level actions receive the order id as a String.
     */
    interface OnclickListener {
        fun onDelete(id: String)
        fun onCancel(id: String, position: Int)
        fun onPay(id: String, payPrice: Double)
        fun onRepay(id: String)
        fun onComment(id: String, orderStatus: Int)
        fun onRefund(id: String)
        fun onRemind()
        fun onConfirm()
    }
}
