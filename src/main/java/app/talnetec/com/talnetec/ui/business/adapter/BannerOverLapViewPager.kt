/*
 * Supplies the pages of a banner carousel of CommodityProductInfo items. The banner library asks
 * getLayoutId for the page layout, wraps each inflated view in a ProductRoundViewHolder, then
 * calls onBind for each page, which leaves all rendering to that holder.
 */
package app.talnetec.com.talnetec.ui.business.adapter

import android.view.View

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.viewholder.ProductRoundViewHolder

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerOverLapViewPager : BaseBannerAdapter<CommodityProductInfo, BaseViewHolder<CommodityProductInfo>>() {
    override fun onBind(
        holder: BaseViewHolder<CommodityProductInfo>,
        data: CommodityProductInfo,
        position: Int,
        pageSize: Int
    ) {
        // Position and pageSize are passed through unchanged to the holder.
        holder.bindData(data, position, pageSize)

    }

    override fun createViewHolder(
        itemView: View,
        viewType: Int
    ): BaseViewHolder<CommodityProductInfo> {
        return ProductRoundViewHolder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_commodity_view
    }

}
