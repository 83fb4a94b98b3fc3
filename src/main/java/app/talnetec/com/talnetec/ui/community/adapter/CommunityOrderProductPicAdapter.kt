/*
 * Shows a horizontal strip of product thumbnails from a list of picture URLs. Each URL is loaded
 * with Glide into product_pic with a 30 rounded-corner transform on every corner.
 * CommunityOrderListAdapter builds one for each order row.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide

class CommunityOrderProductPicAdapter(data: ArrayList<String>) : HFRecyclerAdapter<String>(data,
        R.layout.item_order_product_pic
) {
    /**
     * Each position gets its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBind(holder: ViewHolder, position: Int, data: String) {
        Glide.with(context).load(data).transform(RoundedCorners(30, 30, 30, 30))
            .into(holder.bind(R.id.product_pic) as ImageView)
    }
}
