/*
 * Binds each community entry to a row showing three things: the community name with the head's
 * name in parentheses, the address, and a two-decimal distance. Tapping a row first saves the
 * entry's communityId through MmkvHelper under Constant.COMMUNITY_ID. It then hands the community
 * id, head id, address and both names to the listener.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder

import com.belvetia.community.android.bean.SelectCommunityAll
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

class CommunitySelectAdapter(data: ArrayList<SelectCommunityAll>, listener: onChoonslistener) :
        HFRecyclerAdapter<SelectCommunityAll>(data, R.layout.item_community_select) {

    var data = data
    var listener = listener

    override fun onBind(holder: ViewHolder, position: Int, data: SelectCommunityAll) {

        holder.itemView.setOnClickListener {
            // The saved value is data.communityId, which is a separate field from the
            // data.community.id passed to the listener.
            MmkvHelper.getInstance().putObject(Constant.COMMUNITY_ID, data.communityId)
            listener.onChoose(data.community.id,data.communityHead.id,data.address,data.community.name,data.communityHead.name)
        }

        holder.setText(R.id.tv_communityItem_name, data.community.name + "(" + data.communityHead.name + ")")
        holder.setText(R.id.tv_communityItem_address, data.address)

        // Distances over 1000 m are shown in kilometres
        if (data.distanceNum > 1000) {
            // Example: 1534 becomes 1.534, which is shown as 1.53. Going through toString makes
            // BigDecimal round the printed decimal rather than the double's binary value. Exactly
            // 1000 falls to the metre branch below.
            var str = (data.distanceNum/ 1000.00).toString()
            holder.setText(R.id.tv_communityItem_mi, "据您约" + BigDecimal(str).setScale(2, RoundingMode.HALF_UP) + "千米")
        } else {
            // Metres also get two decimals, so 850 is shown as 850.00.
            var str = data.distanceNum.toString()
            holder.setText(R.id.tv_communityItem_mi, "据您约" + BigDecimal(str).setScale(2, RoundingMode.HALF_UP)  +"米")
        }
    }

    interface onChoonslistener {
        fun onChoose(id: Int,headId: Int,address: String,name: String,headName: String)
    }
}
