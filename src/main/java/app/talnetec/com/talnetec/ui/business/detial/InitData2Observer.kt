/*
 * Fills the product detail screen when product info arrives. It copies limits, stock, title and
 * banner images into the activity and its views, sets the enabled state of the buy and add-to-cart
 * buttons, and hides both buttons when the product isn't saleable. It then starts further
 * view-model loads observed on the activity's lifecycle: a favorite check handled by
 * InitData2FavoriteObserver and, for multi-spec products only, a spec list handled by
 * InitData2SpecObserver. Before the spec rows are stored as the SKU bean's combs, each row is
 * given its matching banner image.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.utils.loadWebContent
import app.talnetec.com.talnetec.utils.setDrawableLeftRed
import app.talnetec.com.talnetec.utils.setEnableType
import app.talnetec.com.talnetec.utils.setEnableType2
import app.talnetec.com.talnetec.utils.setTextPriceFlag

class InitData2Observer(val activity: BusinessDetailsActivity) : Observer<CommodityProductInfo> {
    override fun onChanged(info: CommodityProductInfo?) {

        // A null info throws here, so everything below assumes product data is present.
        activity.mProductInfo = info!!

        if (activity.mProductInfo != null) {
            activity.limitNum = activity.mProductInfo.limitNum
            activity.minNum = activity.mProductInfo.minNum
            activity.findViewById<TextView>(R.id.tv_title_minNum).text =
                activity.minNum.toString() + "份起送"
            activity.findViewById<TextView>(R.id.tv_title_limitNum).text =
                "限购" + activity.limitNum + "份"

            // Needs a non-empty image list whose first element is a HomeBannerBean; an empty list
            // throws IndexOutOfBoundsException.
            activity.baner = activity.mProductInfo.productImgList[0] as HomeBannerBean

            activity.mBannerViewPager.setData(activity.mProductInfo.productImgList)

            activity.findViewById<TextView>(R.id.tv_stockNum).text =
                "库存:" + activity.mProductInfo.stockCount

            var saleNum =
                (activity.mProductInfo.id % 99 + 123) * (activity.mProductInfo.id % 99) * (activity.mProductInfo.id % 10) + activity.mProductInfo.saleCount
            activity.findViewById<TextView>(R.id.tv_saleNum).text =
                "已售:" + saleNum

            // The buy button is configured twice, in this order: first from stock and platform
            // price, then from the min, limit and chosen quantity.
            activity.findViewById<Button>(R.id.tv_buy).setEnableType(
                info.stockCount,
                info.platFormPrice
            )
            activity.findViewById<Button>(R.id.tv_buy)
                .setEnableType(activity.minNum, activity.limitNum, activity.mBuyNum)

            activity.findViewById<Button>(R.id.btn_add_shop).setEnableType(
                info.stockCount,
                info.platFormPrice,
                false
            )

            activity.findViewById<Button>(R.id.btn_add_shop).setEnableType2(
                activity.minNum,
                activity.limitNum,
                activity.mBuyNum
            )


            activity.findViewById<TextView>(R.id.tv_title_name).text = activity.mProductInfo.title

            activity.findViewById<TextView>(R.id.tv_title).text = activity.mProductInfo.title

            // The product id also serves as the id for the favorite check and the favorite add.
            activity.favoriteId = activity.mProductInfo.id

            if (activity.mProductInfo.status != 3) {
                //该商品当前状态不可售
                activity.findViewById<Button>(R.id.btn_add_shop).visibility = View.GONE
                activity.findViewById<Button>(R.id.tv_buy).visibility = View.GONE

            }

            // A null stock count throws here.
            activity.stockCount = activity.mProductInfo.stockCount!!


            activity.findViewById<TextView>(R.id.tv_original_price).setTextPriceFlag(info.retailPrice)


            // The first spec row becomes the default spec; an empty spec list throws.
            activity.specBean = (activity.mProductInfo!!.productSpecResponseList[0])


            activity.showView()

        }

        // This runs even if the block above is skipped, and each onChanged call attaches another
        // observer.
        activity.viewModel.checkFavorite(false, 2, activity.favoriteId)
            .observe(
                activity,
                InitData2FavoriteObserver(this)
            )

        activity.findViewById<WebView>(R.id.tv_product_detail).loadWebContent(info!!.productDesc)

        activity.productSpecResponseList = info!!.productSpecResponseList
        activity.productSpecResponseList?.let { productSpecResponseList ->
            for (productSpecResponseBean in productSpecResponseList) {
                var specId = productSpecResponseBean.id
                // Use the banner image that belongs to this spec, if any
                activity.mBannerViewPager.data
                    .filter {
                        // Banner entries are matched to this spec by specId; if several match, the
                        // last one's image is kept.
                        return@filter it.specId == specId
                    }
                    .forEach {
                        productSpecResponseBean.imageUrl = it.imageUrl
                    }

            }
            var skuBean = activity.skuBean
            // The same list, now carrying images, becomes the SKU bean's combinations.
            skuBean.combs = productSpecResponseList
        }


        // Spec attributes are fetched only for multi-spec products, keyed by the routed productId.
        if (info.multiSpec) {
            activity.viewModel.getProductSpec(
                true,
                activity.productId
            )
                .observe(
                    activity,
                    InitData2SpecObserver(this)
                )
        }
    }
}
