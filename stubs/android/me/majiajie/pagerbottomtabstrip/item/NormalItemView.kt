// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip), not served by Maven Central.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A tab with an icon over a title; icon and title colour follow the checked state. */
open class NormalItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseTabItem(context, attrs) {

    /**
     * Only an icon and a title are built here; the library's NormalItemView also shows a message
     * badge (setMessageNumber, setHasMessage), which this stub lacks.
     */
    private val icon = ImageView(context)
    private val title = TextView(context)
    private var defaultDrawable = 0
    private var checkedDrawable = 0
    private var defaultColor = Color.GRAY
    private var checkedColor = Color.BLACK
    private var checked = false

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        column.addView(icon)
        title.textSize = 12f
        title.gravity = Gravity.CENTER
        column.addView(title)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun initialize(drawableRes: Int, checkedDrawableRes: Int, title: String) {
        defaultDrawable = drawableRes
        checkedDrawable = checkedDrawableRes
        this.title.text = title
        refresh()
    }

    fun setTextDefaultColor(color: Int) {
        defaultColor = color
        refresh()
    }

    fun setTextCheckedColor(color: Int) {
        checkedColor = color
        refresh()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    override fun getTitle(): String = title.text.toString()

    private fun refresh() {
        val drawable = if (checked) checkedDrawable else defaultDrawable
        if (drawable != 0) icon.setImageResource(drawable)
        title.setTextColor(if (checked) checkedColor else defaultColor)
        isSelected = checked
    }
}
