/*
 * Each id is looked up with findViewById on first use and afterwards served from the views cache,
 * so bind and setText stay cheap when a row is rebound.
 */
package app.talnetec.com.talnetec.base

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that finds each of its views once and keeps it.
 */
open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    /** The row's view with this id. */
    @JvmName("bindView")
    fun bind(id: Int): View = find(id)

    /** The row's view with this id, as the type asked for. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> bind(id: Int): T = find(id) as T

    /**
     * Returns the holder so calls can chain; throws ClassCastException if the view with this id is
     * not a TextView.
     */
    fun setText(id: Int, text: CharSequence?): ViewHolder {
        (find(id) as TextView).text = text
        return this
    }

    private fun find(id: Int): View =
        views[id] ?: itemView.findViewById<View>(id).also { views.put(id, it) }
}
