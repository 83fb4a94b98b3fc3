/*
 * Binds coupons into rows of item_use_coupon, letting the user tick enabled ones and reporting
 * each toggle through onCheckListener. Selection is kept by coupon id in checkedIds rather than in
 * the recycled CheckBox, so convert can restore the tick whenever a row is rebound. Each row's
 * original text colours are cached in the view tags on first bind, so a view that was greyed for a
 * disabled coupon can get its normal colours back when it is reused for an enabled one.
 */
package app.talnetec.com.talnetec.ui.coupon

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import app.talnetec.com.talnetec.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UseCouponAdapter(var listener:onCheckListener):BaseQuickAdapter<UseCouPon, BaseViewHolder>(R.layout.item_use_coupon){
    /**
     * Ids of ticked coupons. This set, not the CheckBox, is the source of truth for selection.
     */
    private val checkedIds = HashSet<Int>()
    override fun convert(holder: BaseViewHolder, item: UseCouPon) {
        holder.setText(R.id.tv_usecouponItem_price,"${item.discount}")
        holder.setText(R.id.tv_usecouponItem_spec,"满${item.min}元可使用优惠券")
        holder.setText(R.id.tv_usecouponItem_useTime,item.startTime+"-"+item.endTime)
        holder.setText(R.id.tv_usecouponItem_title,item.couponName)
        holder.setText(R.id.tv_usecouponItem_name,item.couponName)
        val checkBox = holder.getView<CheckBox>(R.id.tv_usecouponItem_check)
        val priceView = holder.getView<TextView>(R.id.tv_usecouponItem_price)
        val specView = holder.getView<TextView>(R.id.tv_usecouponItem_spec)
        // Cached only on first bind, before any grey is applied, so the tag always holds the
        // layout's own colours.
        if (priceView.tag == null) priceView.tag = priceView.textColors
        if (specView.tag == null) specView.tag = specView.textColors
        // Recycled views may still show another item's tick, so the state is reset from
        // checkedIds.
        checkBox.isChecked = item.id in checkedIds
        if (item.isEnableUsed){
            priceView.setTextColor(priceView.tag as ColorStateList)
            specView.setTextColor(specView.tag as ColorStateList)
            checkBox.visibility = View.VISIBLE
            // tapping the whole row toggles the checkbox and reports the new state
            holder.itemView.setOnClickListener{
                checkBox.isChecked = !checkBox.isChecked
                // Keeps the set in step with the box, so scrolling away and back shows the same
                // tick.
                if (checkBox.isChecked) checkedIds.add(item.id) else checkedIds.remove(item.id)
                listener.onCheck(item.id,checkBox.isChecked)
            }
        }else{
            // Disabled coupons get greyed text and no checkbox, and the click listener is cleared,
            // so the row cannot be selected.
            holder.itemView.setOnClickListener(null)
            priceView.setTextColor(context.resources.getColor(R.color.gray999999))
            specView.setTextColor(context.resources.getColor(R.color.gray999999))
            checkBox.visibility = View.GONE
        }
    }

    /**
     * Receives the coupon id and its new checked state after each tap on an enabled row.
     */
    interface onCheckListener{
        fun onCheck(id:Int,isCheck:Boolean)
    }
}
