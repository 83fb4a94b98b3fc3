// Stand-in for DslTabLayout (com.github.angcyo.DslTablayout), not served by Maven Central.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of tabs: each child view (as the layout lists them) is one tab. A tap selects it; the
 * first tab is selected when the row is first laid out. The selected tab is marked selected.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val config = DslTabLayoutConfig()
    private var selectedIndex = -1

    init {
        orientation = HORIZONTAL
    }

    fun setTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        this.config.config()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { select(indexOfChild(child), true) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (selectedIndex < 0 && childCount > 0) select(0, false)
    }

    private fun select(index: Int, fromUser: Boolean) {
        val from = selectedIndex
        selectedIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        config.onSelectIndexChange(from, listOf(index), from == index, fromUser)
    }
}

/** What a [DslTabLayout] tells of its selection. */
class DslTabLayoutConfig {
    /** Called with the previous index (-1 at first), the selected indexes, a reselect flag and whether a tap did it. */
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}
