/*
 * Feeds seckill products into a grid from the hgv library. Each cell is inflated from one layout
 * and filled with a rounded product image, the product name and the seckill price. A tap on a cell
 * is reported back through SkillSelectListener with that cell's position.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.seckill.bean.ProductSeckill
import app.talnetec.com.talnetec.utils.setTextPriceSize

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.gzuliyujiang.hgv.AbsGridAdapter

class SkillAdapter(
    var context: Context?, data: MutableList<ProductSeckill>?, val listener: SkillSelectListener,
) : AbsGridAdapter<ProductSeckill>(data) {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflate = View.inflate(parent.context, R.layout.item_communitymain_skill, null)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // context must be non-null by the time cells are bound. Glide rounds the image corners
        // with a radius of 30 pixels.
        Glide.with(context!!).load(item.imgUrl)
            .transform(RoundedCorners(30))
            .into(holder.findView<ImageView>(R.id.img_skillitem_pic))
        holder.findView<TextView>(R.id.tv_skillitem_name).text = item.productName
        holder.findView<TextView>(R.id.tv_skillitem_price).setTextPriceSize(item.secKillPrice)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener parameter is named id but receives the bound position, not a
                // product id.
                listener.onSelect(position)
            }
        })

    }

    /**
     * Implemented by the screen that owns the grid to react to a product tap.
     */
    interface SkillSelectListener {
        fun onSelect(id: Int)
    }
}
