/*
 * Shows live rooms from a paged list, each with viewer count, name, column and rounded cover, and
 * opens PlayRoomActivity with the room id when a row is tapped. Rows are diffed with productDifff,
 * which matches them on name and status.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.paging.PagedListAdapter

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.community.live.PlayRoomActivity
import app.talnetec.com.talnetec.ui.live.Data
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

/**
 * Describe：直播间
 */
class LiveRoomAdapter(var context: Context) : PagedListAdapter<Data, ViewHolder>(productDifff) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_liveoom, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A null item leaves the row's views as they were last bound, and its click does nothing.
        val data: Data? = getItem(position)
        if (data != null) {
            holder.setText(R.id.tv_roomItem_hotNum, "${data.hotCount}人观看")
            holder.setText(R.id.tv_roomItem_name, data.liveName)
            holder.setText(R.id.tv_roomItem_address, "河北")
            holder.setText(R.id.tv_roomItem_column, data.column)
            Glide.with(context)
                .load(data.cover)
                .transform(RoundedCorners(20, 20, 20, 20))
                .into(holder.bind(R.id.image_roomItem_headerImage) as ImageView)
        }

        holder.itemView.setOnClickListener {
            if (data != null) {
                // An id of 0 means the anchor is not broadcasting, so a toast is shown instead;
                // for example id 0 shows the toast while id 15 starts the player with extra liveId
                // 15.
                if (data.id.toInt()==0){
                    ToastUtils.showShort("当前主播未开播，请晚点再来哦~")
                }else{
                    val intent = Intent(context, PlayRoomActivity::class.java)
                    intent.putExtra("liveId", data.id)
                    context.startActivity(intent)
                }
            }
        }
    }

}
