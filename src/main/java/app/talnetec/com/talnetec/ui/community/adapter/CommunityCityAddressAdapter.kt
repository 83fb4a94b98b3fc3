/*
 * Lists candidate places for a city address picker. Each PoItem's isChoos flag decides the row's
 * look: a chosen row shows a marker and a red name and address, and any other row hides the marker
 * and uses a dark name and grey address. A tap applies the chosen look to that row at once, then
 * hands the position and item to the listener.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

import com.belvetia.community.android.bean.PoItem

class CommunityCityAddressAdapter(var data: ArrayList<PoItem>, var listener:CommunityCityAddressAdapter.onChoonsAddresslistener) :HFRecyclerAdapter<PoItem>(data, R.layout.item_community_city_select_address) {
    interface onChoonsAddresslistener {
        fun onChoose(position: Int, data: PoItem)
    }
    override fun onBind(holder: ViewHolder, position: Int, data: PoItem) {


        holder.setText(R.id.tv_selectCity_name, data.name)
        holder.setText(R.id.tv_selectCity_address, data.address)

        // Every view set here is also set in the else branch, so a recycled row always takes the
        // look of the item now bound.
        if (data.isChoos) {
            val dingWeiImg = holder.bind(R.id.dingwei) as ImageView
            dingWeiImg.visibility = View.VISIBLE
            val tvSelectCityName = holder.bind(R.id.tv_selectCity_name) as TextView
            tvSelectCityName.setTextColor(context.resources!!.getColor(R.color.red_text))
            val tvSelectCityAddress = holder.bind(R.id.tv_selectCity_address) as TextView
            tvSelectCityAddress.setTextColor(context.resources!!.getColor(R.color.red_text))

        } else {

            val dingWeiImg = holder.bind(R.id.dingwei) as ImageView
            // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift
            // between chosen and unchosen rows.
            dingWeiImg.visibility = View.INVISIBLE
            val tvSelectCityName = holder.bind(R.id.tv_selectCity_name) as TextView
            tvSelectCityName.setTextColor(context.resources!!.getColor(R.color.black333333))
            val tvSelectCityAddress = holder.bind(R.id.tv_selectCity_address) as TextView
            tvSelectCityAddress.setTextColor(context.resources!!.getColor(R.color.gray999999))

        }


        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only this row is restyled here; other rows, and isChoos itself, change only
                // through the listener and a later rebind.
                val dingWeiImg = holder.bind(R.id.dingwei) as ImageView
                dingWeiImg.visibility = View.VISIBLE
                val tvSelectCityName = holder.bind(R.id.tv_selectCity_name) as TextView
                tvSelectCityName.setTextColor(context.resources!!.getColor(R.color.red_text))
                val tvSelectCityAddress = holder.bind(R.id.tv_selectCity_address) as TextView
                tvSelectCityAddress.setTextColor(context.resources!!.getColor(R.color.red_text))

                listener.onChoose(position, data)
            }
        })
    }
}
