/*
 * Binds paged CouPon items into item_coupon rows in one of two modes, chosen by isMine. Owned rows
 * show couponName, the validity dates, and either status text or a use button, depending on
 * status. Other rows show name, a date range or a count of valid days, and a receive button unless
 * the coupon is already received. Row clicks pass the coupon id to OnclickListener. couPonDiff
 * lets the PagedListAdapter find changed rows when a new list is submitted.
 */
package app.talnetec.com.talnetec.ui.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.ViewHolder

class CouponAdapter constructor(
    var context: Context,
    var isMine: Boolean = false,
    var listener: OnclickListener
) :
    PagedListAdapter<CouPon, ViewHolder>(couPonDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        val view: View = layoutInflater.inflate(R.layout.item_coupon, parent, false)


        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The non-null assertion relies on the activity's PagedList config turning placeholders
        // off, so every bound position is already loaded.
        val couPon = getItem(position)!!

        holder.setText(R.id.tv_couponItem_price, couPon.discount.toString() + "")
        holder.setText(R.id.tv_couponItem_spec, "使用规则：满" + couPon.min + "元可使用优惠券")
        val bt_couponItem_get = holder.bind(R.id.bt_couponItem_get) as TextView
        if (isMine) {
            // Keeps the first 10 characters of each time, so a "YYYY-MM-DD hh:mm:ss" value becomes
            // "YYYY-MM-DD".
            holder.setText(
                R.id.tv_couponItem_useTime,
                "使用时间：${couPon.startTime!!.substring(0, 10)}-${couPon.endTime!!.substring(0, 10)}"
            )
            holder.setText(R.id.tv_couponItem_name, couPon.couponName)
            //判断显示
            if (couPon.status != 1) {   //1=未使用
                // Holders are reused, so each branch clears or sets the click listener and sets
                // every view's visibility. Without this, a recycled row would keep the previous
                // coupon's button or click.
                bt_couponItem_get.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
                (holder.bind(R.id.tv_couponItem_sattus) as TextView).visibility = View.VISIBLE
                // Any status other than 1 is described by the server-supplied statusDesc.
                holder.setText(R.id.tv_couponItem_sattus, couPon.statusDesc)
            } else {

                (holder.bind(R.id.tv_couponItem_sattus) as TextView).visibility = View.GONE
                bt_couponItem_get.visibility = View.VISIBLE
                bt_couponItem_get.text = "去使用"
                holder.itemView.setOnClickListener { listener.onUseCouPon(couPon!!.id) }
            }


        } else {
            // timeType 2 shows a fixed start-end range. Any other value shows a number of days
            // counted from when the coupon is received.
            if (couPon.timeType == 2) {
                holder.setText(
                    R.id.tv_couponItem_useTime,
                    "${couPon!!.startTime!!.substring(0, 10)}-${couPon!!.endTime!!.substring(0, 10)}"
                )
            } else {
                holder.setText(
                    R.id.tv_couponItem_useTime,
                    "领取后${couPon!!.days}日内有效"
                )
            }
            holder.setText(R.id.tv_couponItem_name, couPon.name)
            if (couPon.isReceive) {   //已领取
                bt_couponItem_get.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            } else {
                bt_couponItem_get.visibility = View.VISIBLE
                bt_couponItem_get.text = "领取优惠券"
                holder.itemView.setOnClickListener { listener.onGetCouPon(couPon.id) }
            }


        }

    }


    /**
     * The activity implements this, and each method receives the clicked coupon's id.
     */
    interface OnclickListener {
        fun onGetCouPon(id: Int)
        fun onUseCouPon(id: Int)

    }


}


/**
 * PagedListAdapter uses this to diff the old and new lists.
 */
val couPonDiff = object : DiffUtil.ItemCallback<CouPon>() {
    override fun areItemsTheSame(couPon: CouPon, newItem: CouPon): Boolean {
        // Rows are matched by id; their shown fields are compared in areContentsTheSame.
        return couPon.id == newItem.id

    }

    // Compares every field the row displays. For example, the same id with status changing from 1
    // to another value counts as the same item with new contents, so that row is rebound.
    override fun areContentsTheSame(couPon: CouPon, newItem: CouPon): Boolean {
        return couPon.id == newItem.id && couPon.status == newItem.status &&
                couPon.statusDesc == newItem.statusDesc && couPon.isReceive == newItem.isReceive &&
                couPon.discount == newItem.discount && couPon.min == newItem.min &&
                couPon.name == newItem.name && couPon.couponName == newItem.couponName &&
                couPon.startTime == newItem.startTime && couPon.endTime == newItem.endTime &&
                couPon.timeType == newItem.timeType && couPon.days == newItem.days
    }

}
