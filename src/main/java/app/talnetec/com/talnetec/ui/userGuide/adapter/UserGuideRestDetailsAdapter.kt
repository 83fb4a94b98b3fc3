/*
 * Shows one rest-day row with its date and status text, both taken from the bean without change.
 */
package app.talnetec.com.talnetec.ui.userGuide.adapter

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.Abean.RestTime

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserGuideRestDetailsAdapter : BaseQuickAdapter<RestTime, BaseViewHolder>(R.layout.item_user_guide_rest_details) {
    override fun convert(holder: BaseViewHolder, item: RestTime) {
        holder.setText(R.id.tv_item_userguideDetails_time, item.restDate)
        holder.setText(R.id.tv_item_userguideDetails_status, item.statusDesc)

    }
}
