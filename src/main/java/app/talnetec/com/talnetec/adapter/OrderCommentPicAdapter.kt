/*
 * Binds a grid of comment pictures through HFRecyclerAdapter. An item whose url is the "add"
 * marker shows a local add-picture image and calls the listener when tapped. Every other item
 * loads its url with Glide. Both kinds of item go through the same rounding transform.
 */
package app.talnetec.com.talnetec.adapter

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.utils.GlideRoundTransform

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class OrderCommentPicAdapter(
    data: ArrayList<CommitPicResponse>,
    var onClickListener: onCommentPicClickListener
) : HFRecyclerAdapter<CommitPicResponse>(data, R.layout.item_order_comment_pic) {

    /**
     * Exposes the list given to the constructor as a mutable public property.
     */
    var data = data

    override fun onBind(holder: ViewHolder, position: Int, data: CommitPicResponse) {
        val img = holder.itemView.findViewById<ImageView>(R.id.img_order_comment)

        // A new RequestOptions is built on each bind, and the same transform is applied to
        // placeholder and real pictures alike.
        val options = RequestOptions().transform(GlideRoundTransform(context, 10))

        //"add"为添加图片的占位项
        if (data.url == "add") {
            Glide.with(context).load(R.mipmap.image_addpic)
                .apply(options)
                .into(img)
            // Only the placeholder slot gets a click listener; real pictures clear it because
            // holders are recycled.
            img.setOnClickListener {
                onClickListener.onClick()
            }
        } else {
            // Here data.url is used directly as the Glide load source.
            Glide.with(context).load(data.url)
                .apply(options)
                .into(img)
            img.setOnClickListener(null)

        }


    }

    interface onCommentPicClickListener {
        fun onClick()
    }


}
