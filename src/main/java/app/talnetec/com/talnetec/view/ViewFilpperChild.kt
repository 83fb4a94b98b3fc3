/*
 * A horizontal layout with two slots, each showing one Order: its first user's avatar and nickname
 * and, when temId is 1, the places still open, a per-second countdown and a join button. setData
 * cancels both countdowns, clears their deadlines, and then fills each slot or hides it when its
 * order is null. Each deadline is kept on the elapsedRealtime clock, so onAttachedToWindow can
 * restart a countdown with only the time still left after onDetachedFromWindow cancelled it. The
 * timers write straight into TextViews by id, so they rely on the layout inflated in init.
 */
package app.talnetec.com.talnetec.view

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.Order
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.utils.intervalHHMMSS

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Date

class ViewFilpperChild @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with attachToRoot true adds the layout's views as children of this view, so
        // every findViewById below resolves within it.
        LayoutInflater.from(context).inflate(R.layout.view_filpper, this, true);
    }

    /**
     * Running countdown for each slot, or null when none is running.
     */
    private var timer1: CountDownTimer? = null
    private var timer2: CountDownTimer? = null
    /**
     * The elapsedRealtime instant when each slot's countdown ends, with 0 meaning none. This clock
     * does not jump when the wall clock is changed.
     */
    private var deadline1 = 0L
    private var deadline2 = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val now = SystemClock.elapsedRealtime()
        // A timer restarts only if none is running and time remains. For example, a deadline
        // 90,000 ms after now restarts with 90 s. A deadline of 0 never passes the check.
        if (timer1 == null && deadline1 > now) timer1 = countDown(R.id.fillper_time1, deadline1 - now)
        if (timer2 == null && deadline2 > now) timer2 = countDown(R.id.fillper_time2, deadline2 - now)
    }

    override fun onDetachedFromWindow() {
        // Cancelling and nulling here stops ticks while off screen, and it lets onAttachedToWindow
        // create fresh timers later.
        timer1?.cancel()
        timer1 = null
        timer2?.cancel()
        timer2 = null
        super.onDetachedFromWindow()
    }

    /**
     * Ticks every 1000 ms, writing a fixed prefix plus intervalHHMMSS of the remaining time into
     * the TextView textId. onFinish does nothing, so the last tick's text stays. Returns the timer
     * already started.
     */
    private fun countDown(textId: Int, millis: Long): CountDownTimer =
        object : CountDownTimer(millis, 1000) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(textId).text = "剩余${millisUntilFinished.intervalHHMMSS()}"
            }
        }.start()

    /**
     * Receives the Order of the slot whose button was tapped.
     */
    interface onClickListener {
        fun onClick(id: Order)
    }

    /**
     * drution is in minutes. limitNum is the group size. temId 1 selects the countdown view; any
     * other value shows the toast_ok view instead.
     */
    fun setData(
        temId: Int,
        drution: Int,
        limitNum: Int,
        bean: Order?,
        bean2: Order?,
        listener: onClickListener
    ) {
        // Reset before refilling, so timers from earlier data cannot overwrite the new texts.
        // Clearing the deadlines stops a later attach from reviving them.
        timer1?.cancel()
        timer1 = null
        timer2?.cancel()
        timer2 = null
        deadline1 = 0L
        deadline2 = 0L
        var img_logo = R.mipmap.img_logo
        // A null order hides the whole first slot.
        if (bean == null) {
            findViewById<LinearLayout>(R.id.layout1).visibility = View.GONE
        } else {
            // Assumes users has at least one entry; an empty list makes get(0) throw
            // IndexOutOfBoundsException. A null imgUrl falls back to the bundled logo.
            if (bean.users.get(0).imgUrl == null) {
                Glide.with(context).load(img_logo).transform(
                    RoundedCorners(30, 30, 30, 30)
                ).into(findViewById<CircleImageView>(R.id.fillper_image))
            } else {
                Glide.with(context).load(bean.users.get(0).imgUrl)
                    .transform(
                        RoundedCorners(30, 30, 30, 30)
                    ).into(findViewById<CircleImageView>(R.id.fillper_image))
            }
            findViewById<TextView>(R.id.fillper_name1).text = bean.users.get(0).nickName

            if (temId == 1) {
                findViewById<LinearLayout>(R.id.fillper_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.fillper_bt).visibility = View.VISIBLE
                // Open places: for example, limitNum 5 with 2 users shows 3.
                val peopleNUm = limitNum - bean.users.size
                findViewById<TextView>(R.id.fillper_people1).text = "$peopleNUm"
                // Parses with the default locale and time zone. A string not matching this pattern
                // makes parse throw ParseException.
                val beginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.orderTime)
                val endData = Date()
                val endtime = endData.time
                val dindanTime = endtime - beginTime.time
                // Remaining ms is the duration minus the time since the order. For example,
                // drution 30 gives 1,800,000; an order placed 10 minutes ago (600,000) leaves
                // 1,200,000.
                val propertime = drution * 60 * 1000 - dindanTime
                if (propertime > 0) {
                    // Each setData call cancels the previous timers before starting new ones;
                    // timers stop on detach and resume on attach with the time still remaining.
                    deadline1 = SystemClock.elapsedRealtime() + propertime
                    timer1 = countDown(R.id.fillper_time1, propertime)
                    // The button gets its click handler only while time remains. Otherwise it is
                    // hidden below.
                    findViewById<TextView>(R.id.fillper_bt).setOnClickListener {
                        listener.onClick(bean)
                    }
                } else {
                    // Fixed text marking the group as over.
                    findViewById<TextView>(R.id.fillper_time1).text = "拼团已结束"
                    findViewById<TextView>(R.id.fillper_bt).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.fillper_toast_ok).visibility = View.VISIBLE
            }
        }
        // The second slot mirrors the first, using the *2 ids, deadline2 and timer2.
        if (bean2 == null) {
            findViewById<LinearLayout>(R.id.layout2).visibility = View.GONE
        } else {
            if (bean2.users.get(0).imgUrl == null) {
                Glide.with(context).load(img_logo).transform(
                    RoundedCorners(30, 30, 30, 30)
                ).into(findViewById<CircleImageView>(R.id.fillper_image2))
            } else {
                Glide.with(context).load(bean2.users.get(0).imgUrl)
                    .transform(
                        RoundedCorners(30, 30, 30, 30)
                    ).into(findViewById<CircleImageView>(R.id.fillper_image2))
            }
            findViewById<TextView>(R.id.fillper_name2).text = bean2.users.get(0).nickName
            if (temId == 1) {
                findViewById<LinearLayout>(R.id.fillper_layout2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.fillper_bt2).visibility = View.VISIBLE
                val peopleNUm = limitNum - bean2.users.size
                findViewById<TextView>(R.id.fillper_people2).text = "$peopleNUm"
                val beginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean2.orderTime)
                val endData = Date()
                val endtime = endData.time
                val dindanTime = endtime - beginTime.time
                val propertime = drution * 60 * 1000 - dindanTime
                if (propertime > 0) {
                    deadline2 = SystemClock.elapsedRealtime() + propertime
                    timer2 = countDown(R.id.fillper_time2, propertime)
                    findViewById<TextView>(R.id.fillper_bt2).setOnClickListener {
                        listener.onClick(bean2)
                    }
                } else {
                    findViewById<TextView>(R.id.fillper_time2).text = "拼团已结束"
                    findViewById<TextView>(R.id.fillper_bt2).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.fillper_toast_ok2).visibility = View.VISIBLE
            }
        }

    }

}
