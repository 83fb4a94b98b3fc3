package app.talnetec.com.talnetec.ui.order.adapter

import android.view.View
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.Trace
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

/**
 *
 * 子布局
 */
class LogisticsAdapter : BaseQuickAdapter<Trace, BaseViewHolder> {

    /**
     * Total number of traces, supplied by the caller; must match the list size or the last item's
     * line is hidden on the wrong row.
     */
    var size: Int

    constructor(size: Int) : super(R.layout.item_order_detail_logistics) {
        this.size = size
    }

    override fun convert(holder: BaseViewHolder, item: Trace) {
        holder.setText(R.id.tv_item_Logistics_AcceptStation, item.AcceptStation)
        holder.setText(R.id.tv_item_Logistics_AcceptTime, item.AcceptTime)
        // Rows with a remark show the image and remark views and hide the point, so recycled rows
        // are reset.
        if (item.Remark == null) {
            holder.getView<CircleImageView>(R.id.item_Logistics_circleImg).visibility = View.GONE
            holder.getView<View>(R.id.item_Logistics_circlePoint).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_item_Logistics_Remark).visibility = View.GONE
        } else {
            holder.getView<CircleImageView>(R.id.item_Logistics_circleImg).visibility = View.VISIBLE
            holder.getView<View>(R.id.item_Logistics_circlePoint).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_item_Logistics_Remark).visibility = View.VISIBLE
            holder.setText(R.id.tv_item_Logistics_Remark, item.Remark)
        }
        //加载最后一项
        // Hides the connecting line under the last trace only; other rows show it.
        holder.getView<View>(R.id.item_Logistics_circleLine).visibility =
            if (getItemPosition(item) == size - 1) View.GONE else View.VISIBLE

    }
}
