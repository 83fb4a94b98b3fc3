/*
 * Binds each ProductResponseItem to a home_item_panel_ext_view row, loading its imageUrl into
 * img_icon and putting its merchantName in tv_text.
 */
package app.talnetec.com.talnetec.ui.me

import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.ProductResponseItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

class HomeMerchantItemAdapter: BaseQuickAdapter<ProductResponseItem, BaseViewHolder>(R.layout.home_item_panel_ext_view) {

    override fun convert(holder: BaseViewHolder, item: ProductResponseItem) {
        // Image loading goes through the shared CommonBindingAdapters helper, so empty or failing
        // URLs are handled the way that helper handles them.
        CommonBindingAdapters.loadImage(holder.getView(R.id.img_icon), item.imageUrl)
        holder.getView<TextView>(R.id.tv_text).text = item.merchantName
    }
}
