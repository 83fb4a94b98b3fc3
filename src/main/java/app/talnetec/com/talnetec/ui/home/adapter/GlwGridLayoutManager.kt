/*
 * Grid layout manager with a switch that blocks both scroll directions while keeping the grid's
 * own layout.
 */
package app.talnetec.com.talnetec.ui.home.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid layout manager whose scrolling can be switched off, for grids nested in a scrolling page.
 */
class GlwGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    private var isScrollEnabled = true

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    /**
     * Both conditions must allow scrolling, so disabling wins whatever the orientation.
     */
    override fun canScrollVertically() = isScrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally() = isScrollEnabled && super.canScrollHorizontally()
}
