/*
 * Holds the caller's list itself, so rows reflect its current contents, and inflates every row
 * from the one layoutRes. Subclasses fill a row only in onBind, which receives the item already
 * looked up by position.
 */
package app.talnetec.com.talnetec.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-layout list adapter: each row is layoutRes, filled by onBind with its item.
 */
abstract class HFRecyclerAdapter<T>(private val mDatas: ArrayList<T>, private val layoutRes: Int) :
    RecyclerView.Adapter<ViewHolder>() {

    /** The list's context, known once the first row is made. */
    lateinit var context: Context

    abstract fun onBind(holder: ViewHolder, position: Int, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Set on every row creation; reading context before the first row is made throws
        // UninitializedPropertyAccessException.
        context = parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBind(holder, position, mDatas[position])
    }

    override fun getItemCount(): Int = mDatas.size
}
