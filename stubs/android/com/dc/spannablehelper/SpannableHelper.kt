// Stand-in for SpannableHelper (com.github.CuiZhaoHui:SpannableHelper, com.dc.spannablehelper), not served by Maven Central.
package com.dc.spannablehelper

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView

/** Styles parts of a TextView's text: with(view, text), then addChangeItem(..) for each change, then build(). */
object SpannableHelper {
    private var textView: TextView? = null
    private var text = ""
    private val items = mutableListOf<ChangeItem>()

    fun with(textView: TextView, text: String): SpannableHelper {
        this.textView = textView
        this.text = text
        items.clear()
        return this
    }

    fun addChangeItem(item: ChangeItem): SpannableHelper {
        items.add(item)
        return this
    }

    /** Shows the text with the changes in the TextView given to [with]. */
    fun build() {
        val view = textView ?: return
        val spannable = SpannableString(text)
        for (item in items) {
            if (item.partStr.isEmpty()) continue
            var start = text.indexOf(item.partStr)
            while (start >= 0) {
                val span = when (item.type) {
                    ChangeItem.Type.SIZE -> AbsoluteSizeSpan(item.value)
                    ChangeItem.Type.COLOR -> ForegroundColorSpan(item.value)
                    ChangeItem.Type.ICON -> ImageSpan(view.context, item.value)
                }
                spannable.setSpan(span, start, start + item.partStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(item.partStr, start + item.partStr.length)
            }
        }
        view.text = spannable
        textView = null
    }
}
