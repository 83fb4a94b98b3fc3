/*
 * Shows the products of an order being submitted, one row per ShopCart entry with its picture,
 * name, price and quantity.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.ShopCart

class CommitOrderProductAdapter(var data: ArrayList<ShopCart>) : HFRecyclerAdapter<ShopCart>(data, R.layout.item_commitorder_product) {
    override fun onBind(holder: ViewHolder, position: Int, data: ShopCart) {
        val imgCommitProduct = holder.bind(R.id.img_commitOrder_productPic) as ImageView
        // The picture goes through the app's RoundedCorners transform, with 30 for each of its
        // four arguments.
        Glide.with(context).load(data.picUrl).transform(RoundedCorners(30,30,30,30)).into(imgCommitProduct)
        holder.setText(R.id.tv_commitOrder_name,data.productName)
        holder.setText(R.id.tv_shopCarProductItem_price,"￥${data.price}")
        // Quantity is shown as 共N件; for example, productNum 3 gives 共3件.
        holder.setText(R.id.tv_commitOrder_size,"共${data.productNum}件")
    }
}
