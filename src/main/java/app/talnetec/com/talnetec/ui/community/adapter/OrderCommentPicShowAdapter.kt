/*
 * Shows the pictures attached to an order review, loading each URL with corners rounded by
 * GlideRoundTransform.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.utils.GlideRoundTransform

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

//订单评价图片展示
class OrderCommentPicShowAdapter : HFRecyclerAdapter<CommitPicResponse> {
    var data: ArrayList<CommitPicResponse>

    constructor(data: ArrayList<CommitPicResponse>) : super(data, R.layout.item_order_comment_show_pic) {
        this.data = data
    }

    override fun onBind(holder: ViewHolder, position: Int, data: CommitPicResponse) {
        // The view is looked up directly on itemView instead of through holder.bind.
        val pic = holder.itemView.findViewById(R.id.img_order_comment) as ImageView
        var options = RequestOptions()
        // A new RequestOptions with a radius-10 GlideRoundTransform is built on every bind.
        options = options.transform(GlideRoundTransform(context!!, 10))
        Glide.with(context!!).load(data.url).apply(options).into(pic)
    }

}
