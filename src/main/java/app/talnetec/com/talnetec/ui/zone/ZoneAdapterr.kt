/*
 * Binds each paged post into one list row: avatar, user name, text, an optional video, either one
 * picture or a three-column picture grid, a like count and a nested comment list. PagedListAdapter
 * supplies items through getItem, compared by productDiff, and onBindViewHolder hands each loaded
 * item to onBind. Taps on pictures, the like button, the comment button and individual comments
 * are forwarded to the onPicClickListener given to the constructor. commonsList and adapter are
 * fields that every onBind call replaces, so they only ever describe the row bound most recently.
 */
package app.talnetec.com.talnetec.ui.zone

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

@SuppressLint("SetTextI18n")
class ZoneAdapterr(var context: Context, var listener: onPicClickListener) : PagedListAdapter<Data, ViewHolder>(productDiff) {
    /**
     * Reassigned to a fresh list at the start of every onBind, then filled with the bound post's
     * comments.
     */
    private lateinit var commonsList: ArrayList<Comment>
    /**
     * Holds the comment adapter built by the latest onBind; each row's RecyclerView keeps its own
     * reference through commons.adapter.
     */
    private lateinit var adapter: ZoneCommonsAdapter
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_zone_data,
                    parent,
                    false))

   override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e(this.javaClass.simpleName, "onBindVH")
        // getItem returns null for a position whose page has not loaded yet, and such a row is
        // left unbound.
        getItem(position)?.let {
            onBind(holder, it, position)
        }
    }


    /**
     * Walks contentList in order: type 2 sets up the video, type 0 sets the text and type 1
     * collects a picture. When a post has several text or video entries, the last one wins.
     */
    fun onBind(holder: ViewHolder, data: Data, position: Int) {
        commonsList = ArrayList()
        var picList: ArrayList<ZoonPicBean> = ArrayList()
        Glide.with(context).load(data.userHeader)
                .transform(RoundedCorners(10, 10, 10, 10))
                .into(holder.bind(R.id.img_item_zone_people) as ImageView)
        holder.setText(R.id.tv_item_zone_people, data.userName)
        for (content in data.contentList) {
            if (content.type == 2) {
                val videoPlayer = holder.bind(R.id.video_item_zone) as StandardGSYVideoPlayer

                videoPlayer.visibility = View.VISIBLE
                // The arguments after the URL are GSYVideoPlayer's cache flag, cache path, request
                // headers and title.
                videoPlayer.setUpLazy(content.url, true, null, null, "")
                //全屏按键打开窗口全屏
                videoPlayer.fullscreenButton.setOnClickListener {
                    videoPlayer.startWindowFullscreen(context, false, true)
                }
                //隐藏返回键
                videoPlayer.backButton.visibility = View.GONE

                // The play tag and position let the player library match the playing video to this
                // row while the list scrolls.
                videoPlayer.setPlayTag("TAG")
                videoPlayer.setPlayPosition(position)
                videoPlayer.setAutoFullWithSize(true)
                videoPlayer.setReleaseWhenLossAudio(false)
                videoPlayer.setIsTouchWiget(false)

            }
            if (content.type == 0) {
                if (content.content != null) {
                    holder.setText(R.id.tv_item_zone_content, content.content)
                }
            }
            if (content.type == 1) {
                if (content.url != null) picList.add(ZoonPicBean(content.url, content.urlKey))
            }
        }

        // picList is never null here, so only its size decides the layout: 3 pictures give a
        // three-column grid, 1 picture uses the single-image view, and 0 shows neither.
        if (picList != null && picList.isNotEmpty() && picList.size > 1) {
            val ry = holder.bind(R.id.ry_item_zone_pics) as RecyclerView
            ry.visibility = View.VISIBLE
            ry.layoutManager = GridLayoutManager(context, 3)
            ry.adapter = ZonePicAdapter( picList,object : ZonePicAdapter.onCommentPicClickListener {
                            override fun onClick(position: Int) {
                                // Turns the beans into plain URLs at click time, so the listener
                                // gets the list in the grid's order and position indexes into it.
                                val picV2List = ArrayList<String>()
                                for (bean in picList) picV2List.add(bean.url)
                                listener.onPicClick(picV2List, position)
                            }
                            override fun onLongClick(position: Int) {
                            }
                        })


        } else picList?.run {
            if (this.isNotEmpty() && size == 1) {
                val image = holder.bind(R.id.img_item_zone_onePic) as ImageView
                image.visibility = View.VISIBLE
                image.adjustViewBounds = true
                Glide.with(context).load(this[0].url).into(image)
            }
        }

      (holder.bind(R.id.img_zoneItem_zan) as ImageView ).let{
          Glide.with(context).load(R.mipmap.icon_nozan).into(it)
                  if (data.surpport != 0) holder.setText(R.id.tv_zoneItem_zan, "" + data.surpport)
                  else holder.setText(R.id.tv_zoneItem_zan, "点赞")}

        (holder.bind(R.id.bt_zoneItem_zan) as LinearLayout).setOnClickListener {
            // Passes the row's live TextView and ImageView so the listener can update them in
            // place, together with the count as it was at bind time.
            listener.onZan(data.id, holder.bind(R.id.tv_zoneItem_zan) as TextView, holder.bind(R.id.img_zoneItem_zan) as ImageView, data.surpport)
        }

        (holder.bind(R.id.bt_zoneItem_common) as LinearLayout).setOnClickListener {
                // parentId 0 marks a comment on the post itself. A tap on an existing comment
                // passes that comment's id instead.
                listener.onCommon(data.id, 0)
        }

        val commons = holder.bind(R.id.ry_item_zone_commons) as RecyclerView
        commons.layoutManager = LinearLayoutManager(context)

        // When commentList is null or empty, the nested list is hidden, but an adapter over the
        // empty commonsList is still attached below.
        if (data.commentList != null && !data.commentList.isEmpty()) {
            commons.visibility = View.VISIBLE
            commonsList.addAll(data.commentList)

        }else{
            commons.visibility=View.GONE
        }
        adapter= ZoneCommonsAdapter(commonsList, object : ZoneCommonsAdapter.onCommentClickListener {
            override fun onCommons(parentId: Int, userName: String) {
                listener.onCommon(data.id,parentId)
            }

        })
        commons.adapter =adapter

    }

    interface onPicClickListener {
        fun onPicClick(picList: ArrayList<String>, position: Int)
        fun onZan(id: Int, count: TextView, zan: ImageView, surport: Int)
        fun onCommon(id: Int, parentId: Int)
    }

    /**
     * Giving every position its own view type means a recycled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
