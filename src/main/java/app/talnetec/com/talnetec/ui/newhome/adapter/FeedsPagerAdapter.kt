/*
 * Gives a ViewPager2 one HomeFeedsListFragment per HomePanelPage, each built with that page's id.
 * The page count is the list size, and the list is fixed when the adapter is constructed.
 */
package app.talnetec.com.talnetec.ui.newhome.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.ui.newhome.fragment.HomeFeedsListFragment

class FeedsPagerAdapter(fragmentActivity: FragmentActivity, private val mPanelPageList: List<HomePanelPage>) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return HomeFeedsListFragment(mPanelPageList[position].id)
    }

    override fun getItemCount() = mPanelPageList.size
}
