/*
 * A linear snap helper that attaches itself to its list when it is built, so creating one is all
 * the setup it needs.
 */
package app.talnetec.com.talnetec.ui.newhome.helper

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the given list to the nearest item when a fling or drag ends.
 */
class ItemSnapHelper(recyclerView: RecyclerView) : LinearSnapHelper() {
    init {
        attachToRecyclerView(recyclerView)
    }
}
