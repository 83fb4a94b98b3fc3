/*
 * Binds each favorite entry to a row with a round image, its name and a star rating, and makes the
 * row open a detail screen through ARouter when tapped. The route comes from the item's fields as
 * they were when the row was bound. productType is tried first, and bizType is used only when
 * productType is null; when both are null the tap does nothing. Every route passes valueId as its
 * id argument.
 */
package app.talnetec.com.talnetec.ui.favorite.adapter

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay

class FavoriteBusinessItemAdapter : BaseQuickAdapter<FavoriteBean, BaseViewHolder>(
    R.layout.item_favorite_business_view
) {

    override fun convert(holder: BaseViewHolder, item: FavoriteBean) {
        CommonBindingAdapters.loadCircleImage(holder.getView<ImageView>(R.id.iv_item_favorite_bus_image), item.valueImage)
        holder.getView<TextView>(R.id.tv_item_favorite_bus_value).text = item.valueName
        holder.getView<RatingBar>(R.id.ratingBar).rating = item.starScore
        // Both types are read at bind time and captured by the tap handler below.
        val productType = item.productType
        val bizType = item.bizType
        // Product types 2 and 3 open the commodity detail page and every other product type opens
        // the ticket page, both keyed by item.id. Both branches pass specId as psId only when it
        // is present.
        holder.itemView.clickDelay {
            if (productType != null) {
                // For example, productType 3 with specId 5 opens the commodity detail with
                // productId set to valueId and psId 5, while productType 1 with no specId opens
                // the ticket page with productId only.
                when (productType) {
                    /**
                     * 产品类型 1代表门票，2代表精品
                     */
                    2,3 ->
                        //跳转商品
                        ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                            .withInt("productId", item.valueId)
                            .apply { item.specId?.let { withLong("psId", it) } }.navigation()
                    else ->
                        //跳转门票
                        ARouter.getInstance().build("/business/BusinessDetails")
                            .withInt("productId", item.valueId)
                            .apply { item.specId?.let { withLong("psId", it) } }
                            .navigation()
                }
            } else if (bizType != null) {
                // bizType 2 sends valueId as merchantId to the merchant page; 0, 1 and any other
                // value send it as productId to the scenic page.
                when (bizType) {
                    /**
                     * bizType：0代表客栈，1代表景区，2代表商家
                     */
                    2 ->
                        //跳转商家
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
