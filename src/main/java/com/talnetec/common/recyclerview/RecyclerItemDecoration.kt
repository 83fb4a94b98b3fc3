/*
 * Puts fixed pixel insets around every RecyclerView item.
 */
package com.talnetec.common.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间隔: the same left, top, right and bottom space (px) around every item.
 */
class RecyclerItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets all four insets, so two neighbouring items end up bottom plus top apart,
        // for example 8 + 8 = 16 px.
        outRect.set(left, top, right, bottom)
    }
}
