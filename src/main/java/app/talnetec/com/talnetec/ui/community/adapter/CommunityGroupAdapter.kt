/*
 * Binds group-buy orders, each row showing the first member's avatar and nickname. When temId is
 * 1, a row shows the seats left, a countdown to the order's end that ticks each second, and a buy
 * button wired to the listener. For any other temId, the row only reveals two fixed text views.
 * Each countdown timer is stored as a tag on its time view, so the next bind of that row can
 * cancel it.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.data.community.Order
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.utils.intervalHHMMSS

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Date

/**
 * duration is in minutes and limitNum is the group size; every row shares both values.
 */
class CommunityGroupAdapter(
    var temId: Int,
    var duration: Int,
    var limitNum: Int,
    var data: ArrayList<Order>,
    var listener: CommunityGroupBuyListener
) :
    HFRecyclerAdapter<Order>(data, R.layout.item_community_group) {
    @SuppressLint("SimpleDateFormat")
    override fun onBind(holder: ViewHolder, position: Int, data: Order) {

        val imgGroup = holder.bind(R.id.img_group) as ImageView
        if (data.users[0].imgUrl == null) {
            Glide.with(context).load(R.mipmap.img_logo)
                .transform(RoundedCorners(30, 30, 30, 30)).into(imgGroup)
        } else {
            Glide.with(context).load(data.users[0].imgUrl)
                .transform(RoundedCorners(30, 30, 30, 30)).into(imgGroup)
        }
        holder.setText(R.id.tv_group_name, data.users[0].nickName)


        if (temId == 1) {
            holder.bind<LinearLayout>(R.id.layout_communityGroupItem).visibility = View.VISIBLE
            holder.bind<TextView>(R.id.tv_group_buy).visibility = View.VISIBLE
            // Seats left is limitNum minus the number of members; for example, limitNum 5 with 2
            // users shows 3.
            holder.setText(R.id.tv_group_people, (limitNum - data.users.size).toString() + "")

            val tvGroupTime = holder.bind<TextView>(R.id.tv_group_time)
            (tvGroupTime.getTag(R.id.tv_group_time) as? CountDownTimer)?.cancel()

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // orderTime must match yyyy-MM-dd HH:mm:ss, or parse throws ParseException. It is read
            // in the device's default time zone.
            val orderTime = sdf.parse(data.orderTime)
            // duration is in minutes; remaining time of the group buy in milliseconds
            val endTime = duration * 60 * 1000
            val time = Date().time
            // Remaining time is the window minus the time since the order. For example, duration
            // 30 gives 1,800,000 ms, and an order placed 600,000 ms ago leaves 1,200,000 ms.
            val mills = endTime - (time - orderTime.time)

            if (mills > 0) {
                // Starts a new timer on every bind; the row's previous timer is cancelled above,
                // so only one timer writes to tvGroupTime.
                val timer = object : CountDownTimer(mills, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        tvGroupTime.text = "剩余" + intervalHHMMSS(millisUntilFinished)
                    }

                    // Nothing runs at the end, so the text keeps the value from the last tick.
                    override fun onFinish() {

                    }
                }.start()
                tvGroupTime.setTag(R.id.tv_group_time, timer)
                holder.bind<TextView>(R.id.tv_group_buy).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener.onBuy(data)
                    }

                })
            } else {
                // An ended group hides the buy button; the button gets a click listener only while
                // the group is still running.
                tvGroupTime.text = "拼团已结束"
                holder.bind<TextView>(R.id.tv_group_buy).visibility = View.GONE
            }

        } else {
            holder.bind<TextView>(R.id.tv_communityGroupItem_name).visibility = View.VISIBLE
            holder.bind<TextView>(R.id.tv_communityGroupItem_toast).visibility = View.VISIBLE
        }


    }

    interface CommunityGroupBuyListener {
        fun onBuy(id: Order)
    }
}
