/*
 * Ties the fragment's toolbar to the page: it is raised above its siblings, and its opacity
 * follows the pull of a SmartRefreshLayout header, doing nothing before the fragment has a view.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.helper

import android.view.View
import androidx.fragment.app.Fragment
import app.talnetec.com.talnetec.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * Keeps the home page's title bar in step with the page: it stays above the content, and fades
 * out while the refresh header is pulled down so that the two don't overlap.
 */
class SyncScrollHelper(private val fragment: Fragment) {

    /**
     * Looked up on every call rather than cached, so it follows whatever view the fragment has at
     * that moment.
     */
    private val toolbar: View? get() = fragment.view?.findViewById(R.id.toolbar)

    /** Puts the title bar above the scrolling content. */
    fun initLayout() {
        toolbar?.bringToFront()
    }

    /** Fades the title bar by the share of the header that is pulled out. */
    fun syncRefreshPullDown(refreshLayout: SmartRefreshLayout) {
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                // A header pulled halfway (percent 0.5) leaves alpha at 0.5; values past 1 from an
                // overpull are clamped, so the bar stays fully hidden.
                toolbar?.alpha = 1f - percent.coerceIn(0f, 1f)
            }
        })
    }
}
