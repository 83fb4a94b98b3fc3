// Stand-in for HorizontalGridView (com.github.gzuliyujiang.hgv), not served by Maven Central.
package com.github.gzuliyujiang.hgv

import android.view.View
import android.view.ViewGroup

/** Makes and binds the cells of a [HorizontalGridView] from its data. */
abstract class AbsGridAdapter<T>(data: List<T>?) {

    val data: List<T> = data ?: emptyList()

    abstract fun onCreateViewHolder(parent: ViewGroup): ViewHolder

    abstract fun onBindViewHolder(holder: ViewHolder, position: Int)

    /** One cell's view. */
    open class ViewHolder(val itemView: View) {
        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!
    }
}
