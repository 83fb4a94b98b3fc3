package app.talnetec.com.talnetec.ui.newhome.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Fixed two-column vertical staggered grid.
 */
class PersistentStaggeredGridLayoutManager : StaggeredGridLayoutManager(2, VERTICAL) {
    // Does not call super, so the laid-out views are kept when detached
    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {

    }
}
