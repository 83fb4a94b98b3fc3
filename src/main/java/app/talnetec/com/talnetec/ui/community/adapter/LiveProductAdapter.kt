/*
 * Lists the products offered in a live room, showing each one's picture, name, price and a marker
 * when it is the current product. Tapping a row's buy button passes that row's whole product
 * object to onBuylistener.onChoose.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.community.CommunityLiveProduct

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class LiveProductAdapter : HFRecyclerAdapter<CommunityLiveProduct> {
    var data: ArrayList<CommunityLiveProduct>
    var listener:onBuylistener
    constructor(data: ArrayList<CommunityLiveProduct>,listener:onBuylistener) : super(data, R.layout.item_live_product) {
        this.data = data
        this.listener=listener
    }

    override fun onBind(holder: ViewHolder, position: Int, data: CommunityLiveProduct) {
        // This is Glide's own single-radius RoundedCorners, with a radius of 30 applied to every
        // corner.
        Glide.with(context!!).load(data!!.imageUrl).transform(RoundedCorners(30)).into(holder.bind(R.id.img_liveproduct) as ImageView)
        holder.setText(R.id.tv_shopitme_name, data!!.productName)
        holder.setText(R.id.tv_shopitme_price, "￥" + data!!.sellPrice)
        // Rows are recycled, so the current marker is hidden again for items that are not
        // current.
        if (data.setCurrent){
            holder.bind(R.id.tv_liveProduct_current).visibility=View.VISIBLE
        } else {
            holder.bind(R.id.tv_liveProduct_current).visibility=View.GONE
        }
        (holder.bind(R.id.item_liveshop_buy) as TextView).setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(view: View) {
                listener.onChoose(data)
            }
        })
    }
    interface onBuylistener{
        /**
         * The whole product is passed, not just an id, despite the parameter's name.
         */
        fun onChoose(id: CommunityLiveProduct)
    }
}
