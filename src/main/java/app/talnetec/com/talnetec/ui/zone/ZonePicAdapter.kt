/*
 * Shows picture beans as image cells loaded with Glide and forwards taps and long presses, by
 * adapter position, to onCommentPicClickListener.
 */
package app.talnetec.com.talnetec.ui.zone

import android.view.View
import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

import com.bumptech.glide.Glide

class ZonePicAdapter(data: ArrayList<ZoonPicBean>, var onClickListener:onCommentPicClickListener ) : HFRecyclerAdapter<ZoonPicBean>(data, R.layout.item_order_product_pic) {
    /**
     * One view type per position, so a cell is only recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onBind(holder: ViewHolder, position: Int, data: ZoonPicBean) {
        val v=holder.bind(R.id.product_pic) as ImageView
       // position is captured when the cell is bound, and ZoneAdapterr uses it as an index into
       // its URL list.
       v.setOnClickListener{
           onClickListener.onClick(position)
       }
        // The url value "add" shows the add-picture icon and gets no long-press handler.
        if ( data.url == "add") Glide.with(context).load(R.mipmap.image_addpic).into(holder.bind(R.id.product_pic) as ImageView)
        else {
            val image = holder.bind(R.id.product_pic) as ImageView
            Glide.with(context).load(data.url).into(image)
            v.setOnLongClickListener {
                onClickListener.onLongClick(position)
                // Returning false leaves the long press unconsumed, so the tap handler can also
                // fire when the finger lifts.
                return@setOnLongClickListener false
            }

        }
    }

    interface onCommentPicClickListener {
        fun onClick(position: Int)
        fun onLongClick(position: Int)
    }

}
