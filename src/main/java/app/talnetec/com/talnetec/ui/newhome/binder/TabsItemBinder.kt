/*
 * Binds a tab-strip row. It rebuilds the tab layout's tabs from the panel pages' names, one tab
 * per page in list order, scrolls the strip back to its start, and attaches a tab-selection
 * listener. It also builds a pager adapter from the host activity and the same list of pages.
 */
package app.talnetec.com.talnetec.ui.newhome.binder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.newhome.adapter.FeedsPagerAdapter

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

class TabsItemBinder : QuickItemBinder<ListData<HomePanelPage>>() {
    private var fragments: ArrayList<Fragment>  = ArrayList()
    override fun convert(holder: BaseViewHolder, data: ListData<HomePanelPage>) {
        val tabs: TabLayout =  holder.getView(R.id.new_home_tab_layout)
        // Existing tabs are cleared first, so binding the same view again shows a single set
        // of tabs.
        tabs.removeAllTabs()
        // Tab index i matches resultList[i], since tabs are added in list order; an empty list
        // leaves the strip with no tabs.
        for (page in data.resultList) {
            tabs.addTab(tabs.newTab().setText(page.name))
        }
        tabs.scrollTo(0, 0)
        // The item view's context must be a FragmentActivity, or this cast throws.
        val adapter =
            FeedsPagerAdapter((holder.itemView.context as FragmentActivity), data.resultList)
        // 点击
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.new_home_item_tabs
    }

}
