/*
 * Creates one oval dot per page and recolours the dots from a ViewPager2 page callback. Calling
 * setViewPager2 again first detaches the stored callback from the old pager and clears the old
 * dots, so only one pager drives them.
 */
package app.talnetec.com.talnetec.ui.newhome.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots under the home banner; the dot of the current page is highlighted.
 */
class CarouselIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var callback: ViewPager2.OnPageChangeCallback? = null
    private var pager: ViewPager2? = null

    init {
        gravity = Gravity.CENTER
    }

    /** Shows [count] dots and follows the pages of [viewPager2]. */
    fun setViewPager2(viewPager2: ViewPager2, count: Int) {
        // Otherwise the previous pager would still recolour the new dots.
        callback?.let { pager?.unregisterOnPageChangeCallback(it) }
        removeAllViews()
        // Six dp in pixels: at density 3 this gives 18 px dots with 9 px side margins.
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        val cb = object : ViewPager2.OnPageChangeCallback() {
            // The modulo keeps a looping pager in range: position 7 with 3 dots lights dot 1, and
            // a count of 0 falls back to index 0.
            override fun onPageSelected(position: Int) = select(if (count > 0) position % count else 0)
        }
        viewPager2.registerOnPageChangeCallback(cb)
        pager = viewPager2
        callback = cb
        select(if (count > 0) viewPager2.currentItem % count else 0)
    }

    private fun select(index: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i).background as GradientDrawable).setColor(if (i == index) Color.WHITE else Color.GRAY)
        }
    }
}
