/*
 * Supplies cells for a hot-sale product grid built on AbsGridAdapter. Each cell is inflated from
 * its layout, then filled with the product image, title and a "price/specs" line. A tap on a cell
 * reports that cell's position to SaleSelectListener.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.gzuliyujiang.hgv.AbsGridAdapter
import com.belvetia.community.android.bean.HotProductNew

class SaleAdapter(
    context: Context?,
    data: MutableList<HotProductNew>,
    val listener: SaleSelectListener
) : AbsGridAdapter<HotProductNew>(data) {
    /**
     * Glide loads through this field, and the !! in the bind method throws if it was constructed
     * with null.
     */
    var context: Context? = context
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is inflated with no parent, so the root layout's own layout parameters are not
        // applied.
        val view = View.inflate(parent.context, R.layout.item_communitymain_sale, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hpn = data[position]
        val imgUrl: String? = hpn.productResponse.imageUrl
        val pic = holder.findView(R.id.img_saleitem_pic) as ImageView
        Glide.with(context!!).load(imgUrl).transform(RoundedCorners(30)).into(pic)

        val tv = holder.findView(R.id.tv_saleitem_name) as TextView
        tv.text = (hpn.productResponse.title)
        val pice = holder.findView(R.id.tv_saleitem_price) as TextView
        // For example, a platform price of 12.5 with specs "500g" shows "￥12.5/500g".
        pice.text = "￥" + data[position]!!.productResponse.platFormPrice + "/" + data[position]!!
            .productResponse.productSpecs
        // The position in data is reported, not a product id, despite the parameter name in
        // onSelect.
        holder.itemView.setOnClickListener { listener.onSelect(position) }
    }

    interface SaleSelectListener {
        fun onSelect(id: Int)
    }
}
