/*
 * Binds HomeBannerBean entries as icon-and-text items and turns a tap into navigation. convert
 * sets the title, loads the image only when a URL is present, then attaches a click handler that
 * passes the bean to onBannerPageClicked. That method picks a route from the bean's type, then
 * from productType or bizType. Types 1, 2 and 5 can navigate; any other type does nothing.
 */
package app.talnetec.com.talnetec.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay

class HomePanelExtItemAdapter :
    BaseQuickAdapter<HomeBannerBean, BaseViewHolder>(R.layout.home_item_panel_ext_view) {

    override fun convert(holder: BaseViewHolder, item: HomeBannerBean) {
        val iconView = holder.getView<ImageView>(R.id.img_icon)
        val txtContent = holder.getView<TextView>(R.id.txt_content)
        txtContent.text = item.title
        if (!StringUtils.isEmpty(item.imgUrl)) {
            CommonBindingAdapters.loadImage(iconView, item.imgUrl)
        }
        holder.itemView.clickDelay {
            onBannerPageClicked(item)
        }

    }

    /**
     * Maps a tapped bean to a route. For example, type 1 with an empty productType opens the spots
     * detail screen with valueId as both productId and psId. Type 1 with a productType set opens
     * business details with psId 0.
     */
    private fun onBannerPageClicked(bannerData: HomeBannerBean) {
        val urlType = bannerData.type
        val valueId = bannerData.valueId
        val productType = bannerData.productType
        val bizType = bannerData.bizType
        when (urlType) {
            //商品
            1 -> {
                // StringUtils.isEmpty treats null and a zero-length string alike, so both select
                // the spots screen.
                if (StringUtils.isEmpty(productType)) {
                    ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                        .withInt("productId", valueId)
                        .withLong("psId", valueId.toLong())
                        .navigation()
                } else {
                    ARouter.getInstance().build("/business/BusinessDetails")
                        .withInt("productId", valueId)
                        .withLong("psId", 0)
                        .navigation()
                }
            }
            //商家
            2 -> {
                when (bizType) {
                    // A null bizType does nothing. A bizType of 2 opens merchant details keyed by
                    // merchantId, and any other value opens the business screen with valueId
                    // passed as productId.
                    null -> {
                    }
                    2 -> {
                        ARouter.getInstance().build("/commodity/CommodityDetails")
                            .withInt("merchantId", valueId)
                            .navigation()
                    }
                    else -> {
                        ARouter.getInstance().build("/business/Business")
                            .withInt("productId", valueId)
                            .navigation()
                    }
                }
            }
            //链接
            5 -> {
                val linkUrl = bannerData.linkUrl
                // A null or empty link skips navigation. Otherwise the web view receives the link
                // and uses the bean title as its page title.
                if (!StringUtils.isEmpty(linkUrl)) {
                    ARouter.getInstance().build("/webview/WebView")
                        .withString("url", linkUrl)
                        .withString("title", bannerData.title)
                        .navigation()
                }
            }
            else -> {
            }
        }
    }

}
