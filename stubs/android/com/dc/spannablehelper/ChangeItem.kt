// Stand-in for SpannableHelper (com.github.CuiZhaoHui:SpannableHelper, com.dc.spannablehelper), not served by Maven Central.
package com.dc.spannablehelper

/**
 * A change to every occurrence of [partStr] in a text: its size in px ([Type.SIZE]), its colour
 * ([Type.COLOR]) or a drawable resource shown in its place ([Type.ICON]). [click] is kept; the
 * app passes false and sets no click handling.
 */
class ChangeItem @JvmOverloads constructor(
    val partStr: String,
    val type: Type,
    val value: Int,
    val click: Boolean = false,
) {
    enum class Type { SIZE, COLOR, ICON }
}
