/*
 * Binds a HomeBannerBean into a rounded banner page. It loads imageUrl, or imgUrl when that is
 * empty, and always attaches a click listener that routes through ARouter by the bean's type. Type
 * 1 picks a spot or business detail from productType, type 2 picks a commodity or business page
 * from bizType, type 5 opens linkUrl in a web view, and type 9 opens the coupon page. Other types
 * do nothing.
 */
package app.talnetec.com.talnetec.viewholder

import android.view.View
import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.talnetec.common.adapter.CommonBindingAdapters
import com.zhpan.bannerview.BaseViewHolder

class RoundViewHolder(itemView: View) : BaseViewHolder<HomeBannerBean>(itemView) {
    override fun bindData(data: HomeBannerBean, position: Int, pageSize: Int) {
        //绑定数据...
        val bannerImg: ImageView = findView(R.id.banner_image)
        // imageUrl wins over imgUrl.
        if (!StringUtils.isEmpty(data.imageUrl)){
            CommonBindingAdapters.loadImage(bannerImg, data.imageUrl)
        }else{
            // Empty imgUrl leaves the image view as it was.
            if (!StringUtils.isEmpty(data.imgUrl)) CommonBindingAdapters.loadImage(bannerImg, data.imgUrl)
        }
        // The listener is attached on every bind, whether or not any image URL was present.
        bannerImg.setOnClickListener {
            onBannerPageClicked(data)
        }
    }
    /**
     * 广告页面点击事件
     */
    private fun onBannerPageClicked(bannerData: HomeBannerBean) {
        // banner、推荐点击后的跳转页
        val linkType = bannerData.type
        val linkId = bannerData.valueId
        val productType= bannerData.productType
        val bizType= bannerData.bizType
        // Unlisted type values produce no navigation.
        when (linkType) {
            1 -> {
                if (StringUtils.isEmpty(productType)){
                    // An empty productType sends linkId as both the Int productId and the Long
                    // psId.
                    ARouter.getInstance().build("/commodity/CommoditySpotsDetail").withInt("productId",linkId).withLong("psId", linkId.toLong())
                        .navigation()
                }else{
                    // productType is compared as a string, so only exactly "2" reaches the spot
                    // detail page; for example, " 2" or "02" goes to the business detail page.
                    if (productType=="2"){
                        ARouter.getInstance().build("/commodity/CommoditySpotsDetail").withInt("productId",linkId).withLong("psId", linkId.toLong())
                            .navigation()
                    }else{
                        // Business detail always gets psId 0.
                        ARouter.getInstance().build("/business/BusinessDetails").withInt("productId",linkId).withInt("psId", 0)
                            .navigation()
                    }
                }

            }
            2 -> {
                // Type 2 with a null bizType does nothing.
                if (bizType != null) {
                    when (bizType) {
                        // Only bizType 2 opens the commodity page, passing linkId as merchantId.
                        2 -> {
                            ARouter.getInstance().build("/commodity/CommodityDetails").withInt("merchantId", linkId)
                                .navigation()
                        }
                        else -> {
                            // Every other non-null bizType opens the business page with linkId as
                            // productId.
                            ARouter.getInstance().build("/business/Business").withInt("productId", linkId)
                                .navigation()
                        }
                    }
                }
            }
            5 -> {
                // 跳转H5页面
                val url = bannerData.linkUrl
                // The web page opens only when linkUrl is non-empty, with the bean's title passed
                // along.
                if (!StringUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/webview/WebView")
                            .withString("url", url)
                            .withString("title", bannerData.title)
                            .navigation()
                }
            }
            // Type 9 ignores valueId and always opens the coupon page with type set to "main".
            9 -> {
                // 跳转优惠券页面
                ARouter.getInstance().build("/community/Coupon")
                    .withString("type", "main")
                    .navigation()
            }
        }
    }

}
