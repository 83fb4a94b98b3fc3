/*
 * Lists community pickup addresses, showing each community's name and address, and reports taps
 * through onChoonslistener.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.view.View

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.community.CommunityAddressData

class CommunityHeadAddressListAdapter(var data: ArrayList<CommunityAddressData>, var listener:CommunityHeadAddressListAdapter.onChoonslistener) :HFRecyclerAdapter<CommunityAddressData>(data, R.layout.item_community_head_address) {
    interface onChoonslistener {
        fun onChoose(id: Int, position: Int)
    }
    /**
     * Counts only the entries of data.
     */
    override fun getItemCount(): Int {
        return data.size
    }
    override fun onBind(holder: ViewHolder, position: Int, data: CommunityAddressData) {

        // The name comes from the nested community object, not from the address entry itself.
        holder.setText(R.id.tv_community_addressName,data.community.name)
        holder.setText(R.id.tv_community_address,data.address)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends the address id and the position captured at bind time.
                listener.onChoose(data.id, position)
            }
        })
    }

}
