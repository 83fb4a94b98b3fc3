/*
 * Shows each user's image as a rounded thumbnail in a list, one ImageView per row, using the
 * project's RoundedCorners transform.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.community.User
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide

class ImageHorAdapter : HFRecyclerAdapter<User> {

    var data: ArrayList<User>

    constructor(data: ArrayList<User>) : super(data, R.layout.item_image) {
        this.data = data
    }

    override fun onBind(holder: ViewHolder, position: Int, data: User) {
        val img = holder.bind(R.id.img_item) as ImageView

        // Rows with no image URL clear the view, so a recycled ImageView drops the image it
        // last showed.
        if (data.imgUrl != null) {
            // Four corner radii of 30 are passed, one for each corner, to the project's own
            // RoundedCorners class.
            Glide.with(context!!).load(data!!.imgUrl).transform(RoundedCorners(30, 30, 30, 30)).into(img)
        } else {
            Glide.with(context!!).clear(img)
        }
    }
}
