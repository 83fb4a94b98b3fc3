/*
 * Binds each GuideItem to a row of item_guide_search by showing only its name in tvGuideName,
 * while GuideSearchActivity supplies the rows and handles clicks.
 */
package app.talnetec.com.talnetec.ui.map.search

import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.map.GuideItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpotAdapter : BaseQuickAdapter<GuideItem, BaseViewHolder>(R.layout.item_guide_search) {

    override fun convert(holder: BaseViewHolder, item: GuideItem) {
        holder.getView<TextView>(R.id.tvGuideName).text = item.name

    }
}
