/*
 * Renders a HomePanelExt as a header row of item_header_business, showing its headImgUrl image and
 * its name.
 */
package app.talnetec.com.talnetec.ui.business.binder

import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelExt

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

class BusinessHeaderBinder : QuickItemBinder<HomePanelExt>() {

    override fun  getLayoutId(): Int = R.layout.item_header_business

    override fun convert(holder: BaseViewHolder, data:  HomePanelExt) {
        CommonBindingAdapters.loadImage(holder.getView(R.id.iv_headimg),data.headImgUrl)
        // Text is reassigned on every bind, so recycled views never keep a previous item's name.
        holder.getView<TextView>(R.id.tv_name).text = data.name
    }
}
