/*
 * Shows a dropdown popup that lists company items in a RecyclerView, one text row per item. The
 * constructor inflates the list, then sizes and styles the window. The inner adapter sends a
 * tapped row's item to the listener stored by setItemClick, and reads that listener only when the
 * tap happens.
 */
package app.talnetec.com.talnetec.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeCompanyItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.expand.clickDelay

class SpinnerPopupWindow<T>(val context: Context, list: List<T>, wid: Int = -1, attributeSet: AttributeSet?=null): PopupWindow(context,attributeSet) {
    interface ItemClick {
        fun itemClick(item: HomeCompanyItem)
    }

    private var itemC: ItemClick? = null

    fun setItemClick(click: ItemClick) {
        itemC = click
    }

    init {
        contentView = View.inflate(context, R.layout.base_recycler_view, null).apply {
            findViewById<RecyclerView>(R.id.rv_view).let {
                // The generic list is cast and used as HomeCompanyItem rows, and each row shows
                // the item's nickName.
                var adapter: SpinnerAdapter = SpinnerAdapter(list as MutableList<HomeCompanyItem>)
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(context)
                it.addItemDecoration(
                    DividerItemDecoration(
                            context,
                            DividerItemDecoration.VERTICAL
                    )
                )
            }
        }
        // The default wid of -1 means wrap the content; any other value is used as the width in
        // pixels.
        this.width = if (wid == -1) ViewGroup.LayoutParams.WRAP_CONTENT else wid
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_pop_write))
        // With a background set, these flags let a tap outside the popup or the back key dismiss
        // it.
        isOutsideTouchable = true
        isFocusable = true
    }

    inner class SpinnerAdapter(data: MutableList<HomeCompanyItem>):BaseQuickAdapter<HomeCompanyItem,BaseViewHolder>(R.layout.item_spin_pop,data) {
        override fun convert(holder: BaseViewHolder, item: HomeCompanyItem) {
            holder.getView<TextView>(R.id.tv_spin_item).text = item.nickName
            // setItemClick must be called before any row is tapped, because itemC is asserted
            // non-null. Nothing here dismisses the popup after the callback.
            clickDelay(holder.itemView) {
                itemC!!.itemClick(item)
            }
        }
    }
}
