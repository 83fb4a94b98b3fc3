/*
 * Wraps a ViewPager2 that fills this FrameLayout and drives a CarouselHelper built on it: start
 * when the view is attached, stop when it is detached. Touches also drive the helper: a press
 * stops it, and a release or cancel starts it again, before the event goes through the normal
 * dispatch.
 */
package app.talnetec.com.talnetec.ui.newhome.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import app.talnetec.com.talnetec.ui.newhomeRec.helper.CarouselHelper

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2 = ViewPager2(context)
    private val carouselHelper: CarouselHelper

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        carouselHelper = CarouselHelper(viewPager2)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The helper is stopped or started before super runs, so this happens whichever child ends
        // up handling the touch.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            carouselHelper.stop()
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            carouselHelper.start()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        carouselHelper.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        carouselHelper.stop()
    }
}
