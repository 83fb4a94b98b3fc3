/*
 * Binds one merchant group on the order confirmation screen. It shows a nested vertical list of
 * that merchant's products, the merchant name, and the delivery mode. Every child adapter gets the
 * same ICalculateListener, so a quantity change in any group reaches the one listener that
 * recomputes totals.
 */
package app.talnetec.com.talnetec.ui.order.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.suborder.ICalculateListener
import app.talnetec.com.talnetec.ui.shopingcart.bean.MerchantResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 商品订单信息展示
 * 最大的布局
 */
class ProductOrderAdapter(val mICalculateListener: ICalculateListener) : BaseQuickAdapter<MerchantResponse, BaseViewHolder>(
    R.layout.item_shop_cart_order_view_group
) {

    override fun convert(holder: BaseViewHolder, item: MerchantResponse) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_view)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // A new child adapter is built on every bind, with a copy of
        // settlementProductResponseList. The list copy is new, but the product objects inside it
        // are the same ones, so quantity edits in the child adapter change those objects directly.
        val adapter = ProductChildOrderAdapter(mICalculateListener)
        adapter.setNewInstance(item.settlementProductResponseList.toMutableList())
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        holder.getView<TextView>(R.id.tv_merchant_info).text = item.name

        val deliveryView = holder.getView<TextView>(R.id.tv_delivery)
        val tipsView = holder.getView<TextView>(R.id.tv_tips)
        // Only the first transport type counts. A value of 1 shows free shipping and hides the
        // tips, and a value of 2 shows self pickup with the tips. A null list, an empty list, or
        // any other value leaves both views unchanged.
        item.transportTypeList?.let {
            if (it.size > 0) {
                val transportType = it[0]
                if (transportType == 1) {
                    deliveryView.text = "免运费"
                    tipsView.visibility = View.GONE
                } else if (transportType == 2) {
                    deliveryView.text = "到店自取"
                    tipsView.visibility = View.VISIBLE
                }
            }
        }

    }
}
