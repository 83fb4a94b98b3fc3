@file:JvmName("CommunityOrderListAdapterKt")

package app.talnetec.com.talnetec.ui.community.adapter

import androidx.recyclerview.widget.DiffUtil

import app.talnetec.com.talnetec.data.community.OrderItem

/**
 * Items count as the same when both id and discountPrice match, and as unchanged only when every
 * field matches, so a new status rebinds the row.
 */
val orderDiff= object : DiffUtil.ItemCallback<OrderItem>() {
    override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
        // A changed discountPrice with the same id is treated as a removal plus an insertion
        // rather than an update.
        return oldItem.id == newItem.id && oldItem.discountPrice == newItem.discountPrice
    }

    override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
        return   oldItem == newItem
    }

}
