/*
 * Binds each template to a row showing its name, with delete and look icons that both report to
 * the listener.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

import com.example.mylive.bean.MuBan

import java.util.ArrayList

class LiveMuBanListAdapter(mubanList: ArrayList<MuBan>, var listener: onClickListener) :
    HFRecyclerAdapter<MuBan>(mubanList, R.layout.item_live_muban) {
    override fun onBind(holder: ViewHolder, position: Int, data: MuBan) {
        (holder.bind(R.id.item_muban_delete) as ImageView).setOnClickListener {
            // The row position, not a template id, goes into the interface's id parameter for both
            // callbacks; it is the position at bind time.
            listener.onDeleteClick(position)
        }
        (holder.bind(R.id.item_muban_look) as ImageView).setOnClickListener {
            listener.onLookClick(position)
        }
        holder.setText(R.id.item_muban_name, data.name)
    }

    interface onClickListener {
        fun onDeleteClick(id: Int)
        fun onLookClick(id: Int)
    }
}
