/*
 * Abstract banner adapter for a ViewPager2. Subclasses supply the layout, the holder and the
 * binding. setData replaces the items, and positions are mapped back onto the real list, so two or
 * more items loop.
 */
package com.talnetec.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.BaseViewHolder

/**
 * 轮播图适配器: the banner pages for a ViewPager2, made and bound through the same hooks as a
 * BannerViewPager adapter. With two or more items the pages loop without end (page % size).
 */
abstract class BaseBannerAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {
    private val mList = ArrayList<T>()

    abstract fun onBind(holder: VH, data: T, position: Int, pageSize: Int)

    abstract fun createViewHolder(itemView: View, viewType: Int): VH

    abstract fun getLayoutId(viewType: Int): Int

    /** The items to show; call notifyDataSetChanged after. */
    fun setData(list: List<T>?) {
        mList.clear()
        // A null list leaves the banner empty.
        if (list != null) mList.addAll(list)
    }

    /**
     * With two or more items the count is Int.MAX_VALUE, so the pager can scroll on almost without
     * end; with 0 or 1 item it is the real size and nothing loops.
     */
    override fun getItemCount() = if (mList.size > 1) Int.MAX_VALUE else mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // Each page fills the pager, which ViewPager2 requires of its pages.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return createViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Example: with 3 items, page 7 binds item 1, and onBind gets that index and the real size
        // 3.
        val index = position % mList.size
        onBind(holder, mList[index], index, mList.size)
    }
}
