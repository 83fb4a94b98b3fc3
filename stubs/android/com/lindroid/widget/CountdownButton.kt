// Stand-in for CountdownButton (com.lindroid.widget), not served by Maven Central.
package com.lindroid.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button that, once started, is disabled and counts down the seconds left, then shows its text again. */
class CountdownButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var timer: CountDownTimer? = null
    private var normalText: CharSequence = ""

    /** Starts a 60-second countdown. */
    fun start() {
        timer?.cancel()
        normalText = text
        isEnabled = false
        timer = object : CountDownTimer(COUNT_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = normalText
                isEnabled = true
            }
        }.start()
    }

    /** Stops the countdown and shows the button's text again. */
    fun cancel() {
        timer?.cancel()
        timer = null
        if (!isEnabled) {
            text = normalText
            isEnabled = true
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val COUNT_MS = 60_000L
    }
}
