/*
 * Pages a menu grid across a ViewPager2. setListData stores a ListData, and its totalPage sets the
 * page count, which is zero while none is set. Each page is a MenuGridFragment given its index and
 * the whole ListData.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.newhomeRec.fragment.MenuGridFragment

class MenuViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {


    protected var mListData: ListData<HomePanelPage>? = null

    override fun getItemCount(): Int = mListData?.totalPage ?: 0

    override fun createFragment(position: Int): Fragment {
        val menuFragment = MenuGridFragment()
        menuFragment.page = position
        menuFragment.mListData = mListData
        // The same in the arguments, which a page restored by the system still has.
        menuFragment.arguments = Bundle().apply { putInt("page", position); putSerializable("listData", mListData) }
        return menuFragment
    }


    /**
     * This does not notify the adapter, so the page count only changes when the pager next asks
     * for it.
     */
    fun setListData(listData: ListData<HomePanelPage>) {
        this.mListData = listData
    }


}
