/*
 * Renders each comment as the author's name, the text with a ':' prefix and, when answerUserName
 * is set, the answered user's name, and reports a tap on the row to onCommentClickListener.
 */
package app.talnetec.com.talnetec.ui.zone

import android.view.View
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

/**
 * ZoneAdapterr passes a list holding the post's commentList, and HFRecyclerAdapter inflates
 * item_zone_common for each entry.
 */
class ZoneCommonsAdapter(var data: ArrayList<Comment>, var onClickListener: onCommentClickListener) : HFRecyclerAdapter<Comment>(data, R.layout.item_zone_common) {
    override fun onBind(holder: ViewHolder, position: Int, data: Comment) {
        val name=holder.bind(R.id.ni) as TextView
        val commons=holder.bind(R.id.commons) as TextView
        name.text=data.userName
        commons.text=":"+data.content
        if (data.answerUserName!=null){
            val huifu=holder.bind(R.id.huifu) as TextView
            val wo=holder.bind(R.id.wo) as TextView
            huifu.visibility=View.VISIBLE
            wo.visibility=View.VISIBLE
            wo.text=data.answerUserName
        }

        holder.itemView.setOnClickListener {
            // The comment's id is passed as the reply's parentId.
            onClickListener.onCommons(data.id,data.userName)
        }
    }


    /**
     * Receives the tapped comment's id and author name. ZoneAdapterr uses only the id, as the
     * reply's parent.
     */
    interface onCommentClickListener {
        fun onCommons(parentId:Int,userName:String)
    }
}
