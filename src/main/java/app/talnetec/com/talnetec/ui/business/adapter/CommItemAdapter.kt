/*
 * Binds each CommodityProductInfo into a product row with image, title and formatted price, and on
 * click routes through ARouter to one of three detail screens picked by productType. Every route
 * receives the item's id as productId and its specId as the Long extra psId.
 */
package app.talnetec.com.talnetec.ui.business.adapter

import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.utils.setTextPrice

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

class CommItemAdapter: BaseQuickAdapter<CommodityProductInfo, BaseViewHolder>(R.layout.item_business_product){

    override fun convert(holder: BaseViewHolder, item: CommodityProductInfo) {
        val imaview = holder.getView<ImageView>(R.id.iv_card_img)
        // imageUrl is used when not null; otherwise headImgUrl is loaded instead.
        if(item.imageUrl != null){
            CommonBindingAdapters.loadImage(imaview, item.imageUrl)
        }else{
            CommonBindingAdapters.loadImage(imaview, item.headImgUrl)
        }
        holder.getView<TextView>(R.id.tv_card_title).text = item.title
        holder.getView<TextView>(R.id.tv_price).setTextPrice(item.platFormPrice)
        // The listener is set on every bind, so a recycled row's click uses the item now bound to
        // it, not an earlier one.
        holder.itemView.setOnClickListener {
            // For example, productType 3 opens CommoditySpotsDetail, 8 opens CommdityLinesDetail,
            // and any other value, such as 1 or 9, falls through to BusinessDetails.
            if (item.productType == 2 || item.productType == 3) {
                ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                    .withInt("productId", item.id)
                    .withLong("psId", item.specId)
                    .navigation()
            } else if (item.productType == 8) {
                ARouter.getInstance().build("/commodity/CommdityLinesDetail")
                    .withInt("productId", item.id)
                    .withLong("psId", item.specId)
                    .navigation()
            } else {
                ARouter.getInstance().build("/business/BusinessDetails")
                    .withInt("productId", item.id)
                    .withLong("psId", item.specId)
                    .navigation()
            }
        }
    }

}
