/*
 * Shows one guide product per row with a rounded head image, name, level and daily fee, and
 * reports taps to a listener. Rows are bound in onBind, and each bind puts the product id into a
 * fresh click handler for that row.
 */
package app.talnetec.com.talnetec.ui.userGuide.adapter

import android.view.View
import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideProduct
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide

import java.util.ArrayList

class GuideProductAdapter(data : ArrayList<GuideProduct>,var onClickListener: GuideProductClickListener) : HFRecyclerAdapter<GuideProduct>(data,R.layout.item_guide_product) {
    override fun onBind(holder: ViewHolder, position: Int, data: GuideProduct) {
        // RoundedCorners receives the same value of 20 for all four arguments.
        Glide.with(context).load(data.headImgUrl)
            .transform(RoundedCorners(20,20,20,20))
            .into(holder.bind<ImageView>(R.id.item_guide_product_headImg))
        holder.setText(R.id.item_guide_product_name, data.name)
        holder.setText(R.id.item_guide_product_level, "导游级别：" + data.levelName)
        holder.setText(R.id.item_guide_product_price, "服务费：￥" + data.price + "/天")
        // The row's listener is replaced on every bind, so a recycled row always reports the id of
        // the product it currently shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickListener.onClick(data.id)
            }

        })

    }

    /**
     * The listener receives only the product id, not the product or its position.
     */
    interface GuideProductClickListener{
        fun onClick(id : Int)
    }


}
