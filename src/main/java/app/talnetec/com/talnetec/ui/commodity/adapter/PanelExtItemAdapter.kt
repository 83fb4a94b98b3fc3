/*
 * Binds each HomePanelExt to a row that shows its image, name and code. Tapping anywhere on the
 * row opens the commodity details route, passing the item's id.
 */
package app.talnetec.com.talnetec.ui.commodity.adapter

import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelExt

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.common.adapter.CommonBindingAdapters

class PanelExtItemAdapter : BaseQuickAdapter<HomePanelExt, BaseViewHolder>(R.layout.panel_item_ext_view) {
    override fun convert(holder: BaseViewHolder, item: HomePanelExt) {
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)
        // This uses loadImage, while the detail adapter uses loadWrapTopImage, so the two lists
        // can scale their images differently.
        CommonBindingAdapters.loadImage(imgIcon, item.headImgUrl)

        val title = holder.getView<TextView>(R.id.tv_title)
        title.text = item.name

        val code = holder.getView<TextView>(R.id.tv_code)
        code.text = item.code

        // The listener is set on the whole itemView, and it opens the same route for every item.
        // There is no type check, unlike PanelDetailItemAdapter.
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/commodity/CommodityDetails")
                    .withInt("merchantId", item.id).navigation()
        }
    }
}
