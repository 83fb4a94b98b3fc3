/*
 * Binds a CommodityProductInfo into a rounded banner page by loading its imageUrl into
 * iv_first_icon with loadWrapImage. When imageUrl is empty, no image is loaded and only a listener
 * that does nothing is attached.
 */
package app.talnetec.com.talnetec.viewholder

import android.view.View
import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.talnetec.common.adapter.CommonBindingAdapters
import com.zhpan.bannerview.BaseViewHolder

class ProductRoundViewHolder(itemView: View) : BaseViewHolder<CommodityProductInfo>(itemView) {
    override fun bindData(data: CommodityProductInfo, position: Int, pageSize: Int) {
        //绑定数据...

        val bannerImg: ImageView = findView(R.id.iv_first_icon)
        if (!StringUtils.isEmpty(data.imageUrl)){
            // This uses loadWrapImage rather than loadImage.
            CommonBindingAdapters.loadWrapImage(bannerImg, data.imageUrl)
            // Returning here skips the empty listener below, so an item with an image gets no
            // click listener from this method.
            return
        }
        // 点击无操作
        bannerImg.setOnClickListener {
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
        when (linkType) {
            1 -> {
                if (StringUtils.isEmpty(productType)){
                    ARouter.getInstance().build("/commodity/CommodityDetails").withInt("merchantId",linkId)
                        .navigation()
                }else{
                    ARouter.getInstance().build("/business/BusinessDetails").withInt("productId",linkId).withInt("psId", 0)
                        .navigation()
                }

            }
            2 -> {
                ARouter.getInstance().build("/commodity/CommodityDetails").withInt("merchantId", linkId)
                    .navigation()
            }

           5 -> {
                // 跳转H5页面
                val url = bannerData.linkUrl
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
