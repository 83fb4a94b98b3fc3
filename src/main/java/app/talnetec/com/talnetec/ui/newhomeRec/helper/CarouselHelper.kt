/*
 * Advances a ViewPager2 one page every three seconds on the main thread. Each handled message
 * moves forward one page and schedules the next, so the cycle runs until stop clears the queue.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.helper

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.viewpager2.widget.ViewPager2

class CarouselHelper(private val viewPager2: ViewPager2) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        viewPager2.currentItem = viewPager2.currentItem + 1
        sendEmptyMessageDelayed(1, LOOP_INTERVAL)
    }

    fun start() {
        // Clearing first keeps repeated start calls from running more than one loop at once.
        removeCallbacksAndMessages(null)
        sendEmptyMessageDelayed(1, LOOP_INTERVAL)
    }

    fun stop() {
        removeCallbacksAndMessages(null)
    }

    companion object {
        private const val LOOP_INTERVAL: Long = 3000
    }
}
