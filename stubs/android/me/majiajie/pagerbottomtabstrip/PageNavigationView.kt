// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip), not served by Maven Central.
package me.majiajie.pagerbottomtabstrip

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView

/** A bottom tab bar: the tabs added by a builder share its width; the first tab starts selected. */
class PageNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Tabs given as views. */
    fun custom(): CustomBuilder = CustomBuilder()

    /** Tabs given as icon, checked icon, title and checked colour. */
    fun material(): MaterialBuilder = MaterialBuilder()

    private fun show(items: List<BaseTabItem>): NavigationController {
        removeAllViews()
        items.forEach { addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)) }
        return NavigationController(items)
    }

    inner class CustomBuilder internal constructor() {
        private val items = mutableListOf<BaseTabItem>()

        fun addItem(item: BaseTabItem): CustomBuilder = apply { items.add(item) }

        fun enableAnimateLayoutChanges(): CustomBuilder = apply { layoutTransition = LayoutTransition() }

        fun build(): NavigationController = show(items)
    }

    inner class MaterialBuilder internal constructor() {
        private val tabs = mutableListOf<Tab>()
        private var defaultColor = Color.GRAY

        fun addItem(drawable: Int, checkedDrawable: Int, title: String, checkedColor: Int): MaterialBuilder =
            apply { tabs.add(Tab(drawable, checkedDrawable, title, checkedColor)) }

        fun setDefaultColor(color: Int): MaterialBuilder = apply { defaultColor = color }

        /**
         * Each tab is made as a plain NormalItemView in an evenly shared row; the library's
         * material builder makes MaterialItemView tabs in its own animated layout.
         */
        fun build(): NavigationController = show(tabs.map { tab ->
            NormalItemView(context).apply {
                initialize(tab.drawable, tab.checkedDrawable, tab.title)
                setTextDefaultColor(defaultColor)
                setTextCheckedColor(tab.checkedColor)
            }
        })
    }
}

private class Tab(val drawable: Int, val checkedDrawable: Int, val title: String, val checkedColor: Int)
