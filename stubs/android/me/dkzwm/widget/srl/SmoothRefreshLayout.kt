// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), not served by Maven Central.
package me.dkzwm.widget.srl

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Holds one content view; pulling the content down from its top, past a threshold, starts a
 * refresh: the listener's onRefreshing is called and the content stays lowered until
 * [refreshComplete].
 */
class SmoothRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val threshold = 64 * resources.displayMetrics.density
    private var listener: OnRefreshListener? = null
    private var downY = 0f
    private var refreshing = false

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    /** Ends the refresh and puts the content back. */
    fun refreshComplete() {
        refreshing = false
        content()?.animate()?.translationY(0f)?.start()
    }

    private fun content(): View? = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val content = content() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE ->
                return !refreshing && event.y - downY > touchSlop() && !content.canScrollVertically(-1)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val content = content() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> content.translationY = maxOf(0f, (event.y - downY) / 2)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (content.translationY >= threshold && !refreshing) {
                    refreshing = true
                    content.animate().translationY(threshold).start()
                    listener?.onRefreshing()
                } else if (!refreshing) {
                    content.animate().translationY(0f).start()
                }
            }
        }
        return true
    }

    private fun touchSlop() = android.view.ViewConfiguration.get(context).scaledTouchSlop

    interface OnRefreshListener {
        fun onRefreshing()

        /**
         * This stub never calls onLoadingMore because it has no load-more, whereas the library
         * calls it when loading more is enabled and the content is pulled up from its bottom.
         */
        fun onLoadingMore()
    }
}
