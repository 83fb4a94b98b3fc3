/*
 * Binds each selected product to a row with a rounded image, its product name and merchant name,
 * and hands the product id to the listener when the row's add view is tapped.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide
import com.example.mylive.bean.Product

/**
 * 主播端-选中商品列表-adapter
 */
class LiveAddGoodAdapter(var listener: onAddListener) :
    LiveBaseAdapter<Product>(R.layout.item_live_addgood_goods) {

    override fun onBind(holder: ViewHolder, position: Int, data: Product) {

        // context is filled by LiveBaseAdapter.onCreateViewHolder, which runs before a holder
        // reaches onBind.
        Glide.with(context)
            .load(data.imageUrl)
            .transform(RoundedCorners(30, 30, 30, 30))
            .into(holder.bind(R.id.img_addgood_title) as ImageView)
        holder.setText(R.id.tv_addgood_name, data.productName)
        holder.setText(R.id.tv_addgood_merchantName,data.merchantName)

        //添加事件
        (holder.bind(R.id.img_addgood_add) as TextView).setOnClickListener {
            listener.onClick(data.id)
        }
    }

    interface onAddListener{
        fun onClick(id:Int)
    }

}
