/*
 * Shows settlement records from a paged list, with rows diffed by productDiff, and reports a tap
 * with the record's id and status. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills it only when the paged list holds a loaded item at that position.
 */
package app.talnetec.com.talnetec.ui.userGuide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.userGuide.Abean.Result

class UserGuideOrderListAdapter(var context: Context, var listener: onClickListener) : PagedListAdapter<Result, ViewHolder>(productDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which does
        // that itself.
        var view  = LayoutInflater.from(context).inflate(R.layout.item_userguide_order_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item =  getItem(position)
        // getItem returns null for a position that has not loaded yet, and then nothing is bound,
        // so the row keeps whatever it showed before.
        if (item != null){
            holder.setText(R.id.tv_settlement_orderId, "结算单号：" + item.id)
            holder.setText(R.id.tv_settlement_orderTime, "结算周期：" + item.settlementPeriod)
            holder.setText(R.id.tv_settlement_orderPrice, "结算金额： ￥" + item.totalReturnAmount)
            holder.setText(R.id.tv_settlement_statu, "结算状态：" + item.statusDesc)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The status goes to the listener along with the id, so the handler can react
                    // to the state the record was in when it was bound.
                    listener.onClick(item.id,item.status)
                }

            })

        }

    }

    interface onClickListener{
        fun onClick(id:Int,status:Int)
    }
}

/**
 * DiffUtil treats two records as the same item when their ids match, and only rebinds them when
 * equals reports that their contents differ.
 */
val productDiff = object : DiffUtil.ItemCallback<Result>() {
    override fun areItemsTheSame(oldItem: Result, newItem: Result): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: Result,
                                    newItem: Result): Boolean {
        return oldItem == newItem
    }
}
