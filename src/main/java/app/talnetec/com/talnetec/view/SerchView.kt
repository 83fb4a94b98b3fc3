/*
 * Text view styled as a search box on the community screens.
 */
package app.talnetec.com.talnetec.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The search bar of the community screens: a field-like label that its screen opens the search
 * screen from when tapped.
 */
class SerchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // The default hint applies only when the layout supplied none, so a hint set in XML wins.
        if (hint.isNullOrEmpty()) hint = "搜索商品"
    }
}
