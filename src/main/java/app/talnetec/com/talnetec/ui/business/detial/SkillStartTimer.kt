/*
 * Counts down to the start of a flash sale and shows the time left, formatted by `intervalHHMMSS`.
 * At zero it marks the sale as started and points the buy button at the flash-sale purchase.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.os.CountDownTimer
import android.widget.Button
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.intervalHHMMSS

class SkillStartTimer(private val activity: BusinessDetailsActivity, millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<TextView>(R.id.tv_productDetails_skillTime).text = "距开始 " + millisUntilFinished.intervalHHMMSS()
    }

    override fun onFinish() {
        activity.findViewById<TextView>(R.id.tv_productDetails_skillTime).text = "秒杀开始"
        activity.findViewById<Button>(R.id.tv_buy).setOnClickListener {
            // The seckill id, `timesLimitNum` and sale price are read from `activity.specBean` on
            // each click, not when the timer was created, so the click uses whatever spec is
            // current.
            activity.goSkillBuy(activity.specBean.productSeckill.id, activity.specBean.productSeckill.timesLimitNum, activity.specBean.productSeckill.secKillPrice)
        }
    }

}
