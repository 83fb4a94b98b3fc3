/*
 * Binds a favorite product to a row showing its image, loaded through loadWrapImage, and its name,
 * and opens a detail screen through ARouter when the row is tapped. Routing follows the same rules
 * as FavoriteBusinessItemAdapter, which differs by showing a round image and a rating. The target
 * is chosen from productType first, then bizType, and nothing opens when both are null.
 */
package app.talnetec.com.talnetec.ui.favorite.adapter

import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay

class FavoriteProductItemAdapter : BaseQuickAdapter<FavoriteBean, BaseViewHolder>(
    R.layout.item_favorite_product_view
) {

    override fun convert(holder: BaseViewHolder, item: FavoriteBean) {
        CommonBindingAdapters.loadWrapImage(holder.getView<ImageView>(R.id.iv_item_favorite_bus_image), item.valueImage)
        holder.getView<TextView>(R.id.tv_item_favorite_bus_value).text = item.valueName
        // Captured by the tap handler, so the route reflects the item as it was when this row was
        // bound.
        val productType = item.productType
        val bizType = item.bizType
        // A non-null productType wins over bizType. Types 2 and 3 go to the commodity detail page
        // and others go to the ticket page, both passing specId when it is present.
        holder.itemView.clickDelay {
            if (productType != null) {
                // Example: productType 2 with specId 8 gives CommoditySpotsDetail with productId
                // set to valueId and psId 8, while productType 1 with a null specId gives
                // BusinessDetails with productId only.
                when (productType) {
                    /**
                     * 产品类型 1代表门票，2代表精品
                     */
                    2,3->
                        //跳转商品
                        ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                            .withInt("productId", item.valueId)
                            .apply { item.specId?.let { withLong("psId", it) } }.navigation()
                    else -> {
                        //跳转门票
                        ARouter.getInstance().build("/business/BusinessDetails")
                            .withInt("productId", item.valueId)
                            .apply { item.specId?.let { withLong("psId", it) } }
                            .navigation()
                    }

                }
            } else if (bizType != null) {
                // Reached only when productType is null; bizType 2 passes valueId as merchantId,
                // and every other value passes it as productId to the scenic page.
                when (bizType) {
                    /**
                     * bizType：0代表客栈，1代表景区，2代表商家
                     */
                    2 -> //跳转商家
                        ARouter.getInstance().build("/commodity/CommodityDetails")
                            .withInt("merchantId", item.valueId).navigation()
                    else -> //跳转景区
                        ARouter.getInstance().build("/business/Business")
                        .withInt("productId", item.valueId).navigation()
                }
            }

        }

    }

}
