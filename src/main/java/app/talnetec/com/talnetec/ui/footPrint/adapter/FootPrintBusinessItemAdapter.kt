/*
 * Binds footprint entries to business-style rows in a quick adapter. Each row shows a circular
 * image, the name and the creation time, and its rating bar is always hidden. Tapping a row picks
 * a detail route from productType first and from bizType only when productType is null, then opens
 * it through ARouter with valueId as the key.
 */
package app.talnetec.com.talnetec.ui.footPrint.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

class FootPrintBusinessItemAdapter :
    BaseQuickAdapter<FavoriteBean, BaseViewHolder>(R.layout.item_favorite_business_view) {

    override fun convert(holder: BaseViewHolder, item: FavoriteBean) {
        val businessImg = holder.getView<ImageView>(R.id.businessImg)
        val createTime = holder.getView<TextView>(R.id.createTime)
        // Rows are recycled, so the time view is made visible or gone in both branches. A row that
        // held an item with no time would otherwise stay hidden when a later item has one.
        if (item.createdTime != null) {
            createTime.visibility = View.VISIBLE
            createTime.text = item.createdTime
        } else {
            createTime.visibility = View.GONE
        }

        CommonBindingAdapters.loadCircleImage(businessImg, item.valueImage)
        holder.getView<TextView>(R.id.businessName).text = item.valueName
        holder.getView<RatingBar>(R.id.businessRate).visibility = View.GONE

        // Both types are read at bind time, and the click listener below uses these values for
        // this row.
        val productType = item.productType
        val bizType = item.bizType

        holder.itemView.setOnClickListener {
            // productType 2 or 3 opens the spots detail page and any other value opens the
            // business details page. Both routes pass productId from valueId and psId from specId.
            if (productType != null) {
                when (productType) {
                    2, 3 -> ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                        .withInt("productId", item.valueId)
                        .withLong("psId", item.specId!!)
                        .navigation()
                    else -> ARouter.getInstance().build("/business/BusinessDetails")
                        .withInt("productId", item.valueId)
                        .withLong("psId", item.specId!!)
                        .navigation()
                }
            } else if (bizType != null) {
                // bizType 2 passes valueId as merchantId to the commodity details page. Any other
                // bizType passes it as productId to the business page. When both types are null
                // the tap does nothing.
                when (bizType) {
                    2 -> ARouter.getInstance().build("/commodity/CommodityDetails")
                        .withInt("merchantId", item.valueId)
                        .navigation()
                    else -> ARouter.getInstance().build("/business/Business")
                        .withInt("productId", item.valueId)
                        .navigation()
                }
            }
        }
    }
}
