/*
 * Base for paged live lists: a subclass gives a row layout and an onBind, while this class
 * inflates the rows, looks up each paged item and passes it on when it is non-null.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import app.talnetec.com.talnetec.base.ViewHolder

import kotlin.properties.Delegates

/**
 * 直播基础适配器
 */
abstract class LiveBaseAdapter<T : Any>( layoutId: Int) : PagedListAdapter<T, ViewHolder>(
    object : DiffUtil.ItemCallback<T>() {
        /**
         * Both checks use equals, so an item whose fields change counts as a different item,
         * removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }
) {

    private var mLayoutId: Int = 0
    // Read by subclasses in onBind; it is set in onCreateViewHolder, and reading it before any
    // holder exists throws IllegalStateException.
    var context: Context by Delegates.notNull()

    init {
        mLayoutId = layoutId
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val t: T? = getItem(position)
        // A null item, such as a paging placeholder, throws here rather than binding an empty row.
        if (t == null) {
            throw  NullPointerException()
        } else {
            onBind(holder, position, t)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context!!
        var layoutId = mLayoutId
        if (layoutId <= 0) {
            layoutId = android.R.layout.simple_list_item_1
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    abstract fun onBind(holder: ViewHolder, position: Int, data: T)
}
