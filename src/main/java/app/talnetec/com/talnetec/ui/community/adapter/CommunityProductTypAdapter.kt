/*
 * Shows product categories as a list and reports taps to a listener. Items whose status flag is
 * set get orange-yellow text on white, and the rest get black text on the background color. The
 * adapter only reads status and never changes it, so the highlight moves only when the items
 * change and the list is bound again.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.ProductTypeNew

class CommunityProductTypAdapter(
        var data: ArrayList<ProductTypeNew>,
        var listener: ProductTypeSelectListener) : HFRecyclerAdapter<ProductTypeNew>(data, R.layout.item_community_producttype) {
    override fun onBind(holder: ViewHolder, position: Int, type: ProductTypeNew) {
        if (type.status)//选中
        {
            holder.bind<TextView>(R.id.tv_productTypeItem_name).setTextColor(context.resources.getColorStateList(R.color.orangeyellow))
            holder.itemView.background = context.resources.getDrawable(R.color.white);
        } else {
            holder.bind<TextView>(R.id.tv_productTypeItem_name).setTextColor(context.resources.getColorStateList(R.color.black))
            holder.itemView.background = context.resources.getDrawable(R.color.background);
        }
        Glide.with(context).load(type.iconUrl).into(holder.bind<ImageView>(R.id.img_productTypeItem))
        holder.setText(R.id.tv_productTypeItem_name, type.name)
        holder.itemView.setOnClickListener {
            // Passes the category id and the position captured when this row was bound.
            listener.onChoose(type.id, position)
        }
    }

    interface ProductTypeSelectListener {
        fun onChoose(id: Int, position: Int)
    }
}
