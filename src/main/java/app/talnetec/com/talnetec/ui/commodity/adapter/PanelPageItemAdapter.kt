/*
 * Fills grid menu cells from PageItemBean entries, using a title and an icon taken from local
 * resources.
 */
package app.talnetec.com.talnetec.ui.commodity.adapter

import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.PageItemBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PanelPageItemAdapter : BaseQuickAdapter<PageItemBean, BaseViewHolder>(R.layout.home_item_gridview_item_view) {
    override fun convert(holder: BaseViewHolder, item: PageItemBean) {

        val imgIcon = holder.getView<ImageView>(R.id.item_menu_icon)

        holder.getView<TextView>(R.id.item_menu_title).setText(item.name)

        // resourceId must be a drawable resource id, because it goes straight to setImageResource
        // without any image loader.
        imgIcon.setImageResource(item.resourceId)
    }

}
