/*
 * Feeds a ViewPager through FragmentStatePagerAdapter, building a HomeFeedsListFragment from each
 * HomePanelPage id. The list starts empty, so the pager shows no pages until setData swaps in a
 * new list and notifies the pager.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.ui.newhomeRec.fragment.HomeFeedsListFragment

class FeedsStatePageAdapter(fm: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {

    private var mPanelPageList = listOf<HomePanelPage>()
    override fun getItem(position: Int): Fragment {
        val id = mPanelPageList[position].id
        return HomeFeedsListFragment.newInstance(id)
    }

    override fun getCount(): Int = mPanelPageList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<HomePanelPage>) {
        this.mPanelPageList = data
        notifyDataSetChanged()
    }

}
