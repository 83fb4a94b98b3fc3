/*
 * Binds footprint entries to product-style rows in a quick adapter. Each row shows an image loaded
 * through loadWrapImage, the name and the creation time, which appears only when present. Tapping
 * a row chooses a route by productType, or by bizType when productType is null, and opens it with
 * ARouter.
 */
package app.talnetec.com.talnetec.ui.footPrint.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

class FootPrintProductItemAdapter  :
    BaseQuickAdapter<FavoriteBean, BaseViewHolder>(R.layout.item_favorite_product_view){


    override fun convert(holder: BaseViewHolder, item: FavoriteBean) {
        val productImg = holder.getView<ImageView>(R.id.businessImg)
        val createTime = holder.getView<TextView>(R.id.createTime)
        // The visibility is set in both branches because row views are reused between items, so a
        // hidden time must be shown again.
        if (item.createdTime != null) {
            createTime.visibility = View.VISIBLE
            createTime.text = item.createdTime
        } else {
            createTime.visibility = View.GONE
        }

        CommonBindingAdapters.loadWrapImage(productImg, item.valueImage)
        holder.getView<TextView>(R.id.businessName).text = item.valueName

        val productType = item.productType
        val bizType = item.bizType

        holder.itemView.setOnClickListener {
            // productType 2 or 3 leads to the spots detail page and other values lead to business
            // details. Both routes carry productId and psId.
            if(productType != null){
                when(productType){
                    2,3 -> ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                        .withInt("productId", item.valueId)
                        .withLong("psId", item.specId!!)
                        .navigation()

                    else -> ARouter.getInstance().build("/business/BusinessDetails")
                        .withInt("productId", item.valueId)
                        .withLong("psId", item.specId!!)
                        .navigation()

                }
            }else if(bizType != null){

                // Used only without a productType. bizType 2 sends valueId as merchantId, and
                // other values send it as productId to the business page. A row with neither type
                // ignores taps.
                when(bizType){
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
