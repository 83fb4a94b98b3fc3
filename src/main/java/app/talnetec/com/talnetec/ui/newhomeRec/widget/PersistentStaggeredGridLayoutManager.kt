package app.talnetec.com.talnetec.ui.newhomeRec.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A fixed two-column vertical grid. The empty detach override keeps the base class's detach
 * handling from running.
 */
class PersistentStaggeredGridLayoutManager : StaggeredGridLayoutManager(2, VERTICAL) {

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        // Deliberately skips the default detach handling so the layout state is kept
    }
}
