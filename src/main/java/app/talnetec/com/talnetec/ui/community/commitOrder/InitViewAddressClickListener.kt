/*
 * Lets the user pick a delivery address on the checkout screen. A click fetches the user's
 * addresses from the view model and lists them in a bottom dialog, with an add-address entry at
 * the end. Picking that entry opens the address manager. Picking an address is accepted only if
 * its community matches the activity's communityId; the receiver name, phone, address id and
 * community name are then copied into activity fields and the on-screen labels.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.address.CommunityAddressMangerActivity
import app.talnetec.com.talnetec.view.BottomSelectDialog
import com.blankj.utilcode.util.ToastUtils

/**
 * 选择收货地址
 * [InitViewAddressClickListener]
 */
internal class InitViewAddressClickListener(private val activity: CommitOrderActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.viewModel.getUserAddress().observe(activity, Observer { response ->
            val strings = ArrayList<String>()
            response.resultList.forEach {
                // A null community name becomes an empty label, so each list position still
                // matches its resultList index.
                strings.add(it.communityName ?: "")
            }
            // Added last, this entry's position equals resultList.size, so the else branch is the
            // only one that indexes resultList.
            strings.add("添加地址")
            val dialog = BottomSelectDialog(
                false,
                activity,
                strings,
                object : BottomSelectDialog.onChooseListener {
                    override fun onChoose(data: String, position: Int) {
                        if (data == "添加地址") {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    CommunityAddressMangerActivity::class.java
                                )
                            )
                        } else {
                            // Example: with activity.communityId 12 and an address whose
                            // communityId converts to 15, the toast is shown and nothing on the
                            // activity changes.
                            if (activity.communityId != response.resultList[position].communityId.toLong()) {
                                ToastUtils.showShort("地址所在社区与选择社区不一致")
                                return
                            }
                            activity.communityName2 = response.resultList[position].communityName
                            activity.orderName2 = response.resultList[position].receiverName
                            activity.orderPhone2 = response.resultList[position].receiverPhone
                            activity.addressId = response.resultList[position].id
                            activity.findViewById<TextView>(R.id.tv_commitOrder_address).text =
                                "${activity.orderName2} ${activity.orderPhone2}"
                            activity.findViewById<TextView>(R.id.tv_commitOrder_communityName2).text =
                                response.resultList[position].communityName
                            activity.findViewById<TextView>(R.id.tv_commitOrder_communityAddress2).text =
                                "${response.resultList[position].receiverDistrictName}${response.resultList[position].receiverAddress}"
                            // The button text switches to the edit wording once an address has
                            // been applied.
                            activity.findViewById<TextView>(R.id.bt_commitOrder_createAddress).text =
                                "点击修改"
                        }
                    }
                })
            dialog.show()
        })
    }


}
