/*
 * Handles a tap on a product's live-room button by opening PlayRoomActivity with the chosen room's
 * liveId as a Long extra. With one room it starts at once. With several it first shows a bottom
 * dialog of numbered labels, and the picked position indexes back into the same list.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import android.content.Context
import android.content.Intent
import android.view.View

import app.talnetec.com.talnetec.ui.community.live.PlayRoomActivity
import app.talnetec.com.talnetec.view.BottomSelectDialog

import com.belvetia.community.android.bean.LiveRoomData

class LiveRoomClickListener internal constructor(private val outer: LiveRoomLambda, private val liveData: ArrayList<LiveRoomData>) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(outer.activity as Context, PlayRoomActivity::class.java)
        // Labels follow list order, so dialog position i means liveData[i]; three rooms give
        // labels ending in 1, 2 and 3.
        if (liveData.size > 1) {
            val room = ArrayList<String>()
            for ((index) in liveData.withIndex()) {
                room.add("直播间" + (index + 1))
            }
            val bottomSelectDialog = BottomSelectDialog(false, outer.activity, room, object : BottomSelectDialog.onChooseListener{
                override fun onChoose(data: String, itemPosition: Int) {

                    intent.putExtra("liveId", liveData[itemPosition].liveId.toLong())
                    outer.activity.startActivity(intent)
                }
            })
            bottomSelectDialog.show()
        } else {
            intent.putExtra("liveId", liveData[0].liveId.toLong())
            outer.activity.startActivity(intent)
        }
    }
}
