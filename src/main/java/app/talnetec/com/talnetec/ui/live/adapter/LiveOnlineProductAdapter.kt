/*
 * Lists products for a live session with one action button per row whose meaning depends on
 * status: when status is 1 the button puts a product on the shelf, otherwise it starts explaining
 * it. A tap shows the row's progress bar and hands the button, bar and product id to the listener,
 * which is left to finish the action.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide
import com.example.mylive.bean.Product

import java.util.ArrayList

class LiveOnlineProductAdapter(
    val status: Int,
    var products: ArrayList<Product>,
    var listener: onChooseListener
) : HFRecyclerAdapter<Product>(products, R.layout.item_live_onlineproduct) {

    override fun onBind(holder: ViewHolder, position: Int, data: Product) {
        // imageUrl may hold several URLs joined by semicolons; only the first is loaded, and a
        // null imageUrl skips loading.
        val split = data.imageUrl?.split(";")
        if (!split.isNullOrEmpty()) {
            Glide.with(context)
                .load(split[0])
                .transform(RoundedCorners(10, 10, 10, 10))
                .into(holder.bind(R.id.img_productonline_product) as ImageView)
        }

        holder.setText(R.id.tv_productonline_online, data.productName)

        val choosBt = holder.bind(R.id.bt_productonline_online) as TextView
        val showBar = holder.bind(R.id.progressBar_productonline_online) as ProgressBar

        if (status == 1) {

            if (data.status) {
                choosBt.text = "上架中"
                choosBt.isClickable = false
            } else {
                choosBt.text = "上架"
            }
            choosBt.setOnClickListener {
                choosBt.text = "上架中"
                showBar.visibility = View.VISIBLE
                listener.onChoose(choosBt, showBar, data.id)
            }
            // setOnClickListener makes the view clickable again, so this assignment must come
            // after it; a product already on the shelf keeps an inert button.
            choosBt.isClickable = !data.status

        } else {

            if (data.setCurrent) {
                choosBt.text = "讲解中"
                choosBt.isClickable = false
            } else {
                choosBt.text = "讲解"
            }

            choosBt.setOnClickListener {
                showBar.visibility = View.VISIBLE
                listener.onChoose(choosBt, showBar, data.id)
            }
            choosBt.isClickable = !data.setCurrent
        }
    }

    interface onChooseListener {
        fun onChoose(choosBt: TextView, showBar: ProgressBar, productId: Int)
    }

    /**
     * Counts the products list itself, the same list handed to the base class.
     */
    override fun getItemCount(): Int = products.size

}
