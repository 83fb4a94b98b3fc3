/*
 * Counts down to the end of a flash sale and shows the remaining time, formatted by
 * `intervalHHMMSS`. When it reaches zero, it marks the sale as over and points the buy button at
 * the activity's regular `onBuy` purchase.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.intervalHHMMSS

class SkillEndTimer(private val activity: BusinessDetailsActivity, millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<TextView>(R.id.tv_productDetails_skillTime).text = "距结束 " + millisUntilFinished.intervalHHMMSS()
    }

    override fun onFinish() {
        activity.findViewById<TextView>(R.id.tv_productDetails_skillTime).text = "秒杀结束"
        // Replaces any earlier buy-button listener, so purchases made from here on no longer go
        // through the flash-sale flow.
        activity.findViewById<Button>(R.id.tv_buy).setOnClickListener {
            activity.onBuy()

        }
    }

}
