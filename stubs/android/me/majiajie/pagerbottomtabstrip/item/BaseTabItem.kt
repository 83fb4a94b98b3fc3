// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip), not served by Maven Central.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** One tab of a [me.majiajie.pagerbottomtabstrip.PageNavigationView]: shows its checked state. */
abstract class BaseTabItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    abstract fun setChecked(checked: Boolean)

    abstract fun getTitle(): String
}
