/*
 * Binds one HomeMerchantBean to each row of the panel detail list. Each row shows the head image,
 * the name and the address. Tapping the image opens a screen through ARouter, and the screen
 * chosen depends on the item's bizType.
 */
package app.talnetec.com.talnetec.ui.commodity.adapter

import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.common.adapter.CommonBindingAdapters

class PanelDetailItemAdapter : BaseQuickAdapter<HomeMerchantBean, BaseViewHolder>(R.layout.panel_detail_item_view) {
    override fun convert(holder: BaseViewHolder, item: HomeMerchantBean) {
        var imgIcon = holder.getView<ImageView>(R.id.img_icon)

        CommonBindingAdapters.loadWrapTopImage(imgIcon, item.headImgUrl)

        var tvDesc = holder.getView<TextView>(R.id.tv_title)
        tvDesc.text = item.name

        var addressC = holder.getView<TextView>(R.id.address)
        addressC.text = "地址：${item.address}"

        // Only the image takes the tap, so taps elsewhere on the row do nothing.
        imgIcon.setOnClickListener {
            // A bizType of 2 opens the commodity details route. Any other value opens the business
            // route. Both routes receive item.id, but under different extra keys.
            if (item.bizType == 2) {
                ARouter.getInstance().build("/commodity/CommodityDetails")
                        .withInt("merchantId", item.id).navigation()
            } else {
                ARouter.getInstance().build("/business/Business")
                        .withInt("productId", item.id).navigation()
            }
        }
    }
}
