// Stand-in for BannerViewPager 3.1 (com.zhpan.bannerview, two-type-parameter API), not served by Maven Central.
package com.zhpan.bannerview

import android.view.View

/**
 * Makes and binds the pages of a [BannerViewPager]: [getLayoutId] names the page layout and
 * [createViewHolder] wraps the inflated view. An adapter of a holder's base type serves a pager of
 * a narrower holder type.
 */
abstract class BaseBannerAdapter<T, in VH : BaseViewHolder<T>> {

    abstract fun onBind(holder: VH, data: T, position: Int, pageSize: Int)

    abstract fun createViewHolder(itemView: View, viewType: Int): @UnsafeVariance VH

    abstract fun getLayoutId(viewType: Int): Int
}
