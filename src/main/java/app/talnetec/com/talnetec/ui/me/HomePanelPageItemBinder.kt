/*
 * Item binder that treats a whole List<HomePanelPage> as a single entry of a multi-type adapter
 * and inflates base_recycler_view for it.
 */
package app.talnetec.com.talnetec.ui.me

import androidx.recyclerview.widget.GridLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelPage

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomePanelPageItemBinder: QuickItemBinder<List<HomePanelPage>>(){
    /**
     * Lays out five items per row and is created once for each binder instance.
     */
    private var manager = GridLayoutManager(context,5)
    override fun getLayoutId(): Int {
        return R.layout.base_recycler_view
    }

    override fun convert(holder: BaseViewHolder, data: List<HomePanelPage>) {

    }
}
