/*
 * Binds each order product to a single image view, loading its picUrl through the shared
 * loadImage_10 extension.
 */
package app.talnetec.com.talnetec.ui.order.orderlist.fragment

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderProductResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.loadImage_10

class OrderImageItemAdapter : BaseQuickAdapter<OrderProductResponse, BaseViewHolder>(R.layout.item_order_image_view, null) {

    /**
     * Only the picture is bound; no other product field is shown in the row.
     */
    override fun convert(holder: BaseViewHolder, data: OrderProductResponse) {
        holder.getView<ImageView>(R.id.imageView).loadImage_10(data.picUrl)
    }
}
