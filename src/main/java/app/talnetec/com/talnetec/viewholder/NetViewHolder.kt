/*
 * Binds a HomeBannerBean into a banner page holder, loading its image into banner_image and making
 * the image clickable. A click reads the bean's type, valueId, productType, bizType and linkUrl
 * and builds an ARouter route from them. Type 1 opens a product detail, type 2 opens a commodity
 * or business page depending on bizType, and type 5 opens a web page. Any other type does nothing
 * on click.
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

class NetViewHolder(itemView: View) : BaseViewHolder<HomeBannerBean>(itemView) {
    override fun bindData(data: HomeBannerBean, position: Int, pageSize: Int) {
        //绑定数据...

        val bannerImg: ImageView = findView(R.id.banner_image)
        // imageUrl takes priority over imgUrl. When imageUrl is set the click listener is attached
        // before the method returns early.
        if (!StringUtils.isEmpty(data.imageUrl)){
            CommonBindingAdapters.loadImage(bannerImg, data.imageUrl)
            bannerImg.setOnClickListener {
                onBannerPageClicked(data)
            }
            return
        }else{
            // The imgUrl fallback is loaded only when it is not empty, so with both URLs empty the
            // view keeps whatever image it had.
            if (!StringUtils.isEmpty(data.imgUrl)) CommonBindingAdapters.loadImage(bannerImg, data.imgUrl)
        }
        // The listener is also set on the imgUrl path, including when both URLs are empty.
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
        // Only types 1, 2 and 5 are handled; other values fall through the when with no
        // navigation.
        when (linkType) {
            1 -> {
                if (StringUtils.isEmpty(productType)){
                    // With no productType, the spot detail page receives linkId twice: as the Int
                    // productId and as the Long psId.
                    ARouter.getInstance().build("/commodity/CommoditySpotsDetail").withInt("productId",linkId).withLong("psId", linkId.toLong())
                        .navigation()
                }else{
                    // Any non-empty productType opens the business detail page with psId fixed at
                    // 0.
                    ARouter.getInstance().build("/business/BusinessDetails").withInt("productId",linkId).withInt("psId", 0)
                        .navigation()
                }

            }
            2 -> {
                // A null bizType means no navigation for type 2.
                if (bizType != null) {
                    when (bizType) {
                        2 -> {
                            // bizType 2 passes linkId under the merchantId key instead of
                            // productId.
                            ARouter.getInstance().build("/commodity/CommodityDetails").withInt("merchantId", linkId)
                                .navigation()
                        }
                        else -> {
                            // Every bizType other than 2 goes to the business page with linkId as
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
                // An empty linkUrl makes the click do nothing.
                if (!StringUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/webview/WebView")
                            .withString("url", url)
                            .withString("title", bannerData.title)
                            .navigation()
                }
            }
        }
    }

}
