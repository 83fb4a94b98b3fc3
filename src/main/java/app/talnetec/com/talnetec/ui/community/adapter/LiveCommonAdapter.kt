/*
 * Lists live-room comments, showing each commenter's avatar, name and comment text. An avatar is
 * always loaded, either the user's image or the app icon.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.live.bean.LiveComment

import com.bumptech.glide.Glide

/**
 * 直播间评论adapter
 */
class LiveCommonAdapter : HFRecyclerAdapter<LiveComment> {
    /**
     * The list is only handed to the base adapter; this class keeps no reference of its own.
     */
    constructor(comments: ArrayList<LiveComment>) : super(comments, R.layout.item_live_comment) {

    }

    override fun onBind(holder: ViewHolder, position: Int, data: LiveComment) {
        val img: ImageView = holder.bind(R.id.img_item_title) as ImageView
        // Both null and empty URLs fall back to the launcher icon, so a recycled row never keeps
        // the previous commenter's avatar.
        if (data.headImage != null && data.headImage.length > 0) {
            Glide.with(context!!).load(data.headImage).into(img)
        }else{
            Glide.with(context!!).load(R.mipmap.ic_launcher).into(img)
        }
        holder.setText(R.id.tv_comment_name,data.userName)
        holder.setText(R.id.tv_comment_comment,data.content)
    }

}
