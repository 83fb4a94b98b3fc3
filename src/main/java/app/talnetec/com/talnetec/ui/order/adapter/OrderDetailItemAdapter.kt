/*
 * Binds one purchased-product row inside a merchant group of the order detail screen. It shows the
 * image through CommonBindingAdapters.loadWrapImage, plus the name, spec and price.
 * OrderDetailItemGroupAdapter creates a fresh instance of this adapter for each group it binds.
 */
package app.talnetec.com.talnetec.ui.order.adapter

import android.widget.ImageView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderProductResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

/**
 * 根据响应去设置展示
 * 商品订单
 */
class OrderDetailItemAdapter : BaseQuickAdapter<OrderProductResponse, BaseViewHolder>(
    R.layout.item_order_detail_view_child
) {
    override fun convert(holder: BaseViewHolder, item: OrderProductResponse) {

        CommonBindingAdapters.loadWrapImage(holder.getView<ImageView>(R.id.iv_shop_Url), item.picUrl)
        holder.getView<TextView>(R.id.tv_product_name).text = item.productName
        holder.getView<TextView>(R.id.tv_product_descrip).text = item.specName
        // getString fills the rmb_X format placeholder with item.price, so the currency layout
        // comes from the string resource.
        holder.getView<TextView>(R.id.tv_product_price).text =
            context.resources.getString(R.string.rmb_X, item.price)


    }
}
