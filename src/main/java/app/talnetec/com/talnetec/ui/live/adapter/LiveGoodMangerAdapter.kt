/*
 * Binds products in a management list to rows with a rounded image, product name and merchant
 * name, and reports a tap on the row's delete view to the listener with the product id and row
 * position.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide
import com.example.mylive.bean.Product

import java.util.ArrayList

class LiveGoodMangerAdapter(data: ArrayList<Product>, var onClickListener:onItemClickListener) :
    HFRecyclerAdapter<Product>(data, R.layout.item_live_goodmanger_goods) {

    override fun onBind(holder: ViewHolder, position: Int, data: Product) {

        Glide.with(context)
            .load(data.imageUrl)
            .transform(RoundedCorners(30, 30, 30, 30))
            .into(holder.bind(R.id.img_goodmanger_title) as ImageView)

        holder.setText(R.id.tv_goodmanger_name,data.productName)
        holder.setText(R.id.tv_goodmanger_guige,data.merchantName)


        (holder.bind(R.id.img_goodmanger_delete) as TextView).setOnClickListener {
                // position is the one captured when this row was bound, so the listener gets the
                // index the row held at that bind.
                onClickListener.onDelete(data.id,position)
        }
    }

    interface onItemClickListener {
        fun onDelete(id:Int,position: Int)
    }

}
