/*
 * Backs a ViewPager2 with one HomeFeedsListFragment per HomePanelPage from a list fixed at
 * construction. The page count is the list size, and each fragment is built from its page's id.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.ui.newhomeRec.fragment.HomeFeedsListFragment

class FeedsPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val mPanelPageList: List<HomePanelPage>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int =  mPanelPageList.size

    override fun createFragment(position: Int): Fragment {
        val id = mPanelPageList[position].id
        return HomeFeedsListFragment.newInstance(id)
    }


}
