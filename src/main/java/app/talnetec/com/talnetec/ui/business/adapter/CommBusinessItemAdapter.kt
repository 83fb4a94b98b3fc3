/*
 * Binds each HomeMerchantBean into a list row showing its name, head image and star rating, and
 * makes the row open a detail screen through ARouter when clicked. The merchant's bizType picks
 * the target route.
 */
package app.talnetec.com.talnetec.ui.business.adapter

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay

class CommBusinessItemAdapter : BaseQuickAdapter<HomeMerchantBean, BaseViewHolder>(R.layout.item_favorite_business_view) {

    override fun convert(holder: BaseViewHolder, data: HomeMerchantBean) {
        val imgView = holder.getView<ImageView>(R.id.iv_card_img)
        val tvTitle = holder.getView<TextView>(R.id.tv_business_name)
        tvTitle.text = data.name
        CommonBindingAdapters.loadImage(imgView, data.headImgUrl)
        // Captured here at bind time and used to choose the route inside the click handler.
        var bizType = data.bizType
        holder.getView<RatingBar>(R.id.rb_star).rating = data.starScore
        holder.itemView.clickDelay {
            // A merchant with bizType 2 and id 15 opens /commodity/CommodityDetails with
            // merchantId 15. Any other bizType opens /business/Business, which receives the same
            // id under the productId key.
            if (bizType == 2) {
                ARouter.getInstance()
                    .build("/commodity/CommodityDetails")
                    .withInt("merchantId", data.id)
                    .withInt("bizType", data.bizType)
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/business/Business")
                    .withInt("productId", data.id)
                    .withInt("bizType", data.bizType)
                    .navigation()
            }
        }
    }
}
