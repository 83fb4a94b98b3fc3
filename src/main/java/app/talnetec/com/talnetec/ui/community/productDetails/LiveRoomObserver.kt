/*
 * Handles the list of live rooms for the product details screen. When the list has rooms, it sets
 * up the activity's LiveView player with the first room's URL and starts playback. It then
 * attaches two play buttons to listeners that receive this observer and the full list. When the
 * list is empty, the whole player section is hidden.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.view.LiveView
import com.belvetia.community.android.bean.LiveRoomData
import java.util.ArrayList

class LiveRoomObserver(override val activity: CommunityProductDetailsActivity) : LiveRoomLambda,
    Observer<ArrayList<LiveRoomData>> {
    override fun onChanged(it: ArrayList<LiveRoomData>) {
        if (it.isNotEmpty()) {
            // Only the room at index 0 is played here; any later rooms reach only the button
            // listeners.
            val liveUrl = it[0].liveUrl
            // Each call finds the same R.id.player view again, and all display flags are set
            // before startPlayLogic runs last.
            activity.findViewById<LiveView>(R.id.player)
                .setUp(liveUrl, false, "")
            activity.findViewById<LiveView>(R.id.player)
                .setAutoFullWithSize(true)
            activity.findViewById<LiveView>(R.id.player)
                .setNeedAutoAdaptation(true)
            activity.findViewById<LiveView>(R.id.player)
                .setIfCurrentIsFullscreen(true)
            activity.findViewById<LiveView>(R.id.player).setNeedLockFull(true)
            activity.findViewById<LiveView>(R.id.player).startPlayLogic()

            activity.findViewById<TextView>(R.id.bt_player)
                .setOnClickListener(PlayButtonListener(this,it))
            activity.findViewById<FrameLayout>(R.id.bt_player2)
                .setOnClickListener(PlayButton2Listener(this,it))

        } else {
            activity.findViewById<LinearLayout>(R.id.layout_player).visibility=View.GONE
        }
    }



}
