/*
 * Renders each CommodityProductInfo as a row with image, title, platform price and struck-through
 * store price, and opens a detail screen when the row is tapped. The route depends on productType,
 * and both routes receive the product id and the spec id widened to Long.
 */
package app.talnetec.com.talnetec.ui.home.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.utils.setTextPriceSize
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay

class HomeCommodityItemAdapter :
    BaseQuickAdapter<CommodityProductInfo, BaseViewHolder>(R.layout.item_home_commodity_view) {
    override fun convert(holder: BaseViewHolder, item: CommodityProductInfo) {
        val ready_first_Icon: ImageView = holder.getView(R.id.iv_first_icon)
        CommonBindingAdapters.loadWrapImage(ready_first_Icon, item.imageUrl)
        val tv_title: TextView = holder.getView(R.id.tv_title)
        val tv_money_account: TextView = holder.getView(R.id.tv_money_account)
        val tv_money_store: TextView = holder.getView(R.id.tv_price2)
        // Assigning flags replaces every paint flag already set with strike-through alone.
        tv_money_store.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_title.text = item.title
        tv_money_account.setTextPriceSize(item.platFormPrice)
        tv_money_store.setTextPriceSize(item.storePrice)
        // The click handler closes over the current item, and convert runs again when a row is
        // reused, so the handler then refers to the new item.
        holder.itemView.clickDelay {
            // Product types 2 and 3 go to the spots detail screen; every other value, including
            // unexpected ones, goes to the business detail screen.
            if (item.productType == 2 || item.productType == 3) {

                ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                    .withInt("productId", item.id)
                    .withLong("psId", item.specId.toLong())
                    .navigation()
            } else {
                ARouter.getInstance().build("/business/BusinessDetails")
                    .withInt("productId", item.id)
                    .withLong("psId", item.specId.toLong())
                    .navigation()
            }
        }
    }
}
