/*
 * Binds a list of live-stream gifts into a grid, one cell per gift. Each cell shows the gift's
 * cover image with rounded corners, its name and its price with a currency label. Tapping a cell
 * reports its position, gift id and price to the SaleSelectListener passed in at construction.
 */
package app.talnetec.com.talnetec.ui.community.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.live.bean.LiveGift

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.gzuliyujiang.hgv.AbsGridAdapter

class GiftAdapter(var context: Context?, data: List<LiveGift>?, val listener: SaleSelectListener) :
    AbsGridAdapter<LiveGift>(data) {


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view: View =
            View.inflate(parent.context, R.layout.item_live_gift, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = data[position]
        val cover = data.cover
        //加载图片
        val picture = holder.findView<ImageView>(R.id.img_giftItem_pic)
        // The context must be non-null when binding starts. The corner radius of 30 is in pixels.
        Glide.with(context!!)
            .load(cover)
            .transform(RoundedCorners(30))
            .into(picture)
        holder.findView<TextView>(R.id.tv_giftitem_name).text = data.name
        holder.findView<TextView>(R.id.tv_saleitem_price).text = "${data.price.toString()}玩币"
        holder.itemView.setOnClickListener{
            // The position and gift captured here are the ones bound to this cell, so a tap
            // reports the values of the item it shows.
            listener.onSelect(position, data.id,data.price)
        }
    }
    interface SaleSelectListener{
        fun onSelect(position: Int, id:Int,price: Double)
    }



}
