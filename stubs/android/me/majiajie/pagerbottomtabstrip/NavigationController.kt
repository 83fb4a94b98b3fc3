// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip), not served by Maven Central.
package me.majiajie.pagerbottomtabstrip

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

/** Holds the tabs of one [PageNavigationView], their selection and the listeners told of it. */
class NavigationController internal constructor(private val items: List<BaseTabItem>) {

    private val listeners = mutableListOf<OnTabItemSelectedListener>()

    /** The selected tab's index, -1 while there are no tabs. */
    var selected = -1
        private set

    init {
        items.forEachIndexed { index, item -> item.setOnClickListener { setSelect(index) } }
        if (items.isNotEmpty()) select(0, false)
    }

    fun addTabItemSelectedListener(listener: OnTabItemSelectedListener) {
        listeners.add(listener)
    }

    /** Selects the tab at [index] and tells the listeners, as a tap on the tab does. */
    fun setSelect(index: Int) {
        select(index, true)
    }

    fun getItemCount(): Int = items.size

    private fun select(index: Int, notify: Boolean) {
        if (index !in items.indices) return
        val old = selected
        if (index == old) {
            if (notify) listeners.toList().forEach { it.onRepeat(index) }
            return
        }
        selected = index
        items.forEachIndexed { i, item -> item.setChecked(i == index) }
        if (notify) listeners.toList().forEach { it.onSelected(index, old) }
    }
}
