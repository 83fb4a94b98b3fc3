/*
 * Pages a ViewPager2 of MenuGridFragment grids over one ListData, with one page per totalPage.
 * setListData swaps in new data and bumps a generation number that is folded into every item id.
 */
package app.talnetec.com.talnetec.ui.newhome.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.newhome.fragment.MenuGridFragment

class MenuViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    protected var mListData: ListData<HomePanelPage>? = null
    private var mGeneration = 0L

    override fun createFragment(position: Int): Fragment {
        val fragment = MenuGridFragment()
        fragment.page = position
        fragment.mListData = mListData
        // The same in the arguments, which a page restored by the system still has.
        fragment.arguments = Bundle().apply { putInt("page", position); putSerializable("listData", mListData) }

        return fragment
    }

    override fun getItemCount() = mListData?.totalPage ?: 0

    /**
     * The generation fills the high 32 bits and the position the low 32; for example, generation 2
     * and position 3 give 8589934595.
     */
    override fun getItemId(position: Int): Long = (mGeneration shl 32) + position

    /**
     * Ids from an older generation, or past the current page count, are rejected, so fragments
     * from before setListData are dropped and recreated instead of being reused with stale data.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId shr 32) == mGeneration && (itemId and 0xFFFFFFFFL) < itemCount


    fun setListData(listData: ListData<HomePanelPage>?) {
        mListData = listData
        mGeneration++
        notifyDataSetChanged()
    }
}
