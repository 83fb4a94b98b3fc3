/*
 * Lists a user's saved addresses and reports taps through onChoonslistener. Each row shows the
 * region, street address, receiver, phone, address type and a default badge.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.view.View
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

import com.belvetia.community.android.bean.Address

class CommunityAddressListAdapter(var data: ArrayList<Address>,var listener:CommunityAddressListAdapter.onChoonslistener) :HFRecyclerAdapter<Address>(data, R.layout.item_community_address) {
    interface onChoonslistener {
        fun onChoose(id: Int,position: Int)
    }
    /**
     * Counts only the entries of data, so the size follows the list passed in.
     */
    override fun getItemCount(): Int {
        return data.size
    }
    override fun onBind(holder: ViewHolder, position: Int, data: Address) {

        // The region line joins state, city and district with single spaces, for example "A B C".
        holder.setText(R.id.tv_addressItem_city,data.receiverStateName + " "+data.receiverCityName+" "+ data.receiverDistrictName)
        holder.setText(R.id.tv_addressItem_addressDetails,data.receiverAddress)
        holder.setText(R.id.tv_addressItem_name,data.receiverName)
        holder.setText(R.id.tv_addressItem_phone,data.receiverPhone)
        holder.setText(R.id.tv_addressItem_type,data.addressTypeDesc)
        // Both branches set the badge's visibility, so a recycled row never keeps the badge of the
        // address it showed before.
        if (data.isDefault){
            val tvAddressItemDefault = holder.bind(R.id.tv_addressItem_default) as TextView
            tvAddressItemDefault.visibility =View.VISIBLE
        }else{
            val tvAddressItemDefault = holder.bind(R.id.tv_addressItem_default) as TextView
            tvAddressItemDefault.visibility =View.GONE
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the address id and the position captured when this row was bound.
                listener.onChoose(data.id,position)
            }
        })
    }

}
