/*
 * Binds live room records to the same row layout as LiveRoomAdapter from a plain list, naming each
 * row's column by looking its columnId up in icons, and opens PlayRoomActivity with the room id as
 * a Long when tapped.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.content.Intent
import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.community.live.PlayRoomActivity
import app.talnetec.com.talnetec.ui.live.LiveRoomBean
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.ProductTypeNew

import java.util.ArrayList

class LiveRoomZizhiAdapter(data: ArrayList<LiveRoomBean>, var icons: ArrayList<ProductTypeNew>) :
    HFRecyclerAdapter<LiveRoomBean>(data, R.layout.item_liveoom) {

    override fun onBind(holder: ViewHolder, position: Int, data: LiveRoomBean) {

        // Every icon is checked, so if several share the id the last match sets the text; with no
        // match the column text is not set here.
        icons.forEach {
            if (it.id == data.columnId) {
                holder.setText(R.id.tv_roomItem_column, it.name)
            }
        }

        holder.setText(R.id.tv_roomItem_hotNum, "${data.surpport}人观看")
        holder.setText(R.id.tv_roomItem_name, data.name)
        holder.setText(R.id.tv_roomItem_address, "河北")

        Glide.with(context)
            .load(data.coverUrl)
            .transform(RoundedCorners(20, 20, 20, 20))
            .into(holder.bind(R.id.image_roomItem_headerImage) as ImageView)

        holder.itemView.setOnClickListener {
            val intent = Intent(context, PlayRoomActivity::class.java)
            intent.putExtra("liveId", data.id.toLong())
            context.startActivity(intent)
        }
    }
}
