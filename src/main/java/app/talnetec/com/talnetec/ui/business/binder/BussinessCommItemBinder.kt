/*
 * Binds a CommodityProductInfo into an item_business_product row showing its image, title and
 * price, and makes the row open the business details route for that product when tapped.
 */
package app.talnetec.com.talnetec.ui.business.binder

import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

class BussinessCommItemBinder : QuickItemBinder<CommodityProductInfo>() {
    override fun  getLayoutId(): Int = R.layout.item_business_product

    override fun convert(holder: BaseViewHolder, data:  CommodityProductInfo) {
        CommonBindingAdapters.loadWrapTopImage(holder.getView(R.id.iv_product),data.imageUrl)

        holder.getView<TextView>(R.id.tv_title).text = data.title

        // The price is shown by plain toString, with no currency sign or number formatting.
        holder.getView<TextView>(R.id.tv_price).text = data.retailPrice.toString()

        // The listener is replaced on each bind, so after recycling it captures the row's current
        // item.
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/business/BusinessDetails")
                    .withInt("productId",data.id)
                    .withLong("psId",data.specId)
                    .navigation()
        }
    }
}
