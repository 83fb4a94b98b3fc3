/*
 * Shows one group's members as a grid of TextView chips, colouring each chip by its status, and
 * forwards taps to onClickListener by position. The adapter holds no selection logic itself. A
 * status change only shows once the adapter is notified and the chip is bound again.
 */
package com.talnetec.lib.sku.specSelect.sku

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R

/**
 * The members of one attribute group as tappable chips: red when chosen, grey when choosable,
 * pale when no stock is left for it.
 */
class SkuAdapter(
    @JvmField val groupName: String,
    val attributeMembersEntities: List<ProductModel.AttributesEntity.AttributeMembersEntity>
) : RecyclerView.Adapter<SkuAdapter.MemberHolder>() {

    /** Handles a tap on a member, by position or by the member itself. */
    interface OnClickListener {
        /**
         * Chip taps arrive as positions. The entity form is the one the picker uses for default
         * choices.
         */
        fun onItemClickListener(position: Int)

        fun onItemClickListener(entity: ProductModel.AttributesEntity.AttributeMembersEntity)
    }

    var currentSelectedItem: ProductModel.AttributesEntity.AttributeMembersEntity? = null
    var onClickListener: OnClickListener? = null

    class MemberHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The item layout's root must be a TextView, or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.sku_item_member, parent, false) as TextView)

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val entity = attributeMembersEntities[position]
        holder.name.text = entity.name
        /**
         * Every state sets both colours, so a recycled chip never keeps the look of its previous
         * member.
         */
        when (entity.status) {
            ProductModel.AttributeMemberStatus.CHECKED -> {
                holder.name.setBackgroundColor(Color.parseColor("#E4393C"))
                holder.name.setTextColor(Color.WHITE)
            }
            ProductModel.AttributeMemberStatus.CHECKABLE -> {
                holder.name.setBackgroundColor(Color.parseColor("#EEEEEE"))
                holder.name.setTextColor(Color.parseColor("#333333"))
            }
            ProductModel.AttributeMemberStatus.UNCHECKABLE -> {
                holder.name.setBackgroundColor(Color.parseColor("#F7F7F7"))
                holder.name.setTextColor(Color.parseColor("#BBBBBB"))
            }
        }
        /**
         * The position is read at tap time, so it stays correct after items move. It can be
         * RecyclerView.NO_POSITION for a chip that is being removed.
         */
        holder.name.setOnClickListener { onClickListener?.onItemClickListener(holder.adapterPosition) }
    }

    override fun getItemCount() = attributeMembersEntities.size
}
