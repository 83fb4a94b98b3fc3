// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip), not served by Maven Central.
package me.majiajie.pagerbottomtabstrip.listener

/** Told when the selected tab changes ([onSelected]) or the selected tab is chosen again ([onRepeat]). */
interface OnTabItemSelectedListener {
    fun onSelected(index: Int, old: Int)
    fun onRepeat(index: Int)
}
