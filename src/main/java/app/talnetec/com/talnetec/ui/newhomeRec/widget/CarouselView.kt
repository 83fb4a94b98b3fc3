/*
 * Fills this frame with a ViewPager2 and hands it to CarouselHelper, which this view starts and
 * stops. Auto-play runs only while the view is attached and no finger is down. Attaching starts it
 * and detaching stops it. A touch-down pauses it, and lifting or cancelling the touch resumes it.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import app.talnetec.com.talnetec.ui.newhomeRec.helper.CarouselHelper

/**
 * description : 轮播控件
 */
class CarouselView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,  //attrs 是手动在xml中写的自定义view属性信息
        defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2: ViewPager2 = ViewPager2(context)
    private val carouselHelper: CarouselHelper

    init {
        val params: LayoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(viewPager2, params)
        carouselHelper = CarouselHelper(viewPager2)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event fails here at the non-null assertion, before any dispatch.
        when (ev!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // 手指接触屏幕，停止播放
                carouselHelper.stop()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 手指离开屏幕，重新开始跳转
                carouselHelper.start()
            }
        }
        // Returns the normal dispatch result, so pausing never consumes the touch and swipes still
        // reach the pager.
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
