// Stand-in for BannerViewPager 3.1 (com.zhpan.bannerview, two-type-parameter API), not served by Maven Central.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One banner page: binds its item's data into the page view. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindData(data: T, position: Int, pageSize: Int)

    fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!
}
