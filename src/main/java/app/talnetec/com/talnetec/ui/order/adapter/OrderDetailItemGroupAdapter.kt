/*
 * Binds one merchant group of an order's detail screen. It nests a vertical RecyclerView of that
 * group's products and sets the merchant name when one is present.
 */
package app.talnetec.com.talnetec.ui.order.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 订单详情中的列表展示
 * 最大的布局
 */
class OrderDetailItemGroupAdapter : BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {

    constructor() : super(R.layout.item_order_detail_view_group) {}

    override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_view)
        recyclerView.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // A new layout manager and child adapter are built on every bind, so a recycled group row
        // always shows only the current item's products. toMutableList hands the adapter its own
        // list copy.
        val adapter = OrderDetailItemAdapter()
        adapter.setNewInstance(item.orderProductResponses.toMutableList())
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // A null or empty merchantName skips the assignment and leaves whatever text the view
        // already holds.
        if (!StringUtils.isEmpty(item.merchantName)) {
            holder.getView<TextView>(R.id.tv_merchant_info).text = item.merchantName
        }
    }


}
