/*
 * Binds each merchant row: the store image comes from headImgUrl, and up to three product
 * thumbnails come from the first entries of productResponseList, each loaded through
 * CommonBindingAdapters.loadImage. Recycled holders keep their old images, so the thumbnails are
 * reset before any new load.
 */
package app.talnetec.com.talnetec.ui.search.business

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

/**
 * Rows inflate home_item_merchant_view_new, which must contain the iv_store, iv_first_icon,
 * iv_second_icon and iv_third_icon views that convert looks up by id.
 */
class BusinessAdapter : BaseQuickAdapter<HomeMerchantBean, BaseViewHolder>(R.layout.home_item_merchant_view_new) {
    override fun convert(holder: BaseViewHolder, data: HomeMerchantBean) {
        // The store image is loaded before the product check, so it still appears when the product
        // list is null or empty.
        CommonBindingAdapters.loadImage(holder.getView<ImageView>(R.id.iv_store), data.headImgUrl)
        val productResponseList: List<CommodityProductInfo>? = data.productResponseList
        // All three thumbnail views are cleared first, so a null or empty product list leaves them blank.
        holder.getView<ImageView>(R.id.iv_first_icon).setImageDrawable(null)
        holder.getView<ImageView>(R.id.iv_second_icon).setImageDrawable(null)
        holder.getView<ImageView>(R.id.iv_third_icon).setImageDrawable(null)
        // The size check skips the view lookups for an empty list, and the when below has no
        // branch for 0.
        if (productResponseList != null && productResponseList.size > 0) {
            val ivFirst = holder.getView<ImageView>(R.id.iv_first_icon)
            val ivSecond = holder.getView<ImageView>(R.id.iv_second_icon)
            val ivThird = holder.getView<ImageView>(R.id.iv_third_icon)
            // Sizes of 3 or more load the first three entries. With fewer products, the unused
            // views stay blank.
            when (productResponseList.size) {
                in 3..Int.MAX_VALUE -> {
                    CommonBindingAdapters.loadImage(ivFirst, productResponseList[0].imageUrl)
                    CommonBindingAdapters.loadImage(ivSecond, productResponseList[1].imageUrl)
                    CommonBindingAdapters.loadImage(ivThird, productResponseList[2].imageUrl)
                }
                2 -> {
                    CommonBindingAdapters.loadImage(ivFirst, productResponseList[0].imageUrl)
                    CommonBindingAdapters.loadImage(ivSecond, productResponseList[1].imageUrl)
                }
                1 -> CommonBindingAdapters.loadImage(ivFirst, productResponseList[0].imageUrl)
            }
        }
    }
}
