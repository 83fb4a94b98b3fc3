/*
 * Feeds a pager one list fragment per HomePanelPage: setData stores the pages and notifies,
 * instantiateItem passes each page's id into its fragment, and returning POSITION_NONE makes every
 * data change rebuild all pages.
 */
package app.talnetec.com.talnetec.ui.home.demo

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import app.talnetec.com.talnetec.data.HomePanelPage

class HomeRecomFragmentPageAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
    private var tabs : List<HomePanelPage> = ArrayList<HomePanelPage>()
    override fun getItem(position: Int) = HomeRecomItemFragment.newInstance()
    override fun getCount() = if (tabs.isNotEmpty()) tabs.size else 0
    /**
     * A null list is ignored, which leaves the current pages and count unchanged.
     */
    fun setData(data: List<HomePanelPage>?) {
        if (data == null) return
        tabs = data
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getItem creates pages with empty arguments, so the id of tabs[position] is written here,
        // for both new and reused fragments.
        val fragment = super.instantiateItem(container, position) as HomeRecomItemFragment
        fragment.updateArguments(tabs[position].id)
        return fragment
    }
    // Pages are always rebuilt when the data set changes
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
