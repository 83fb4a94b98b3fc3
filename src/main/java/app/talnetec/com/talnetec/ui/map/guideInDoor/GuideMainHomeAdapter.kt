/*
 * Fills each row with a hall's name and description and makes a tap on the row start the hall
 * guide, passing the hall's id along with the merchantId fixed when the adapter was built.
 */
package app.talnetec.com.talnetec.ui.map.guideInDoor

import android.content.Intent
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.GuideInDoor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The museum's halls; a tap opens that hall's guide (GuideHomeActivity with "id" and "merchantId").
 */
class GuideMainHomeAdapter(val merchantId: Int) :
    BaseQuickAdapter<GuideInDoor, BaseViewHolder>(R.layout.item_guide_main_home, null) {

    override fun convert(holder: BaseViewHolder, item: GuideInDoor) {
        holder.setText(R.id.tv_hall_name, item.name)
        holder.setText(R.id.tv_hall_describe, item.describe)
        // The listener is set again on every bind, so a recycled row opens the hall it shows now,
        // not the one it showed before.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, GuideHomeActivity::class.java)
            intent.putExtra("id", item.id)
            intent.putExtra("merchantId", merchantId)
            context.startActivity(intent)
        }
    }
}
