/*
 * Binds a tab row: its TabLayout gets one tab per HomePanelPage. Selecting a tab adds a
 * HomeFeedsListFragment for that page to the row's FrameLayout through the hosting MainActivity's
 * fragment manager. The last fragment placed is kept so the next switch can remove or hide it.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.binder

import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.newhomeRec.fragment.HomeFeedsListFragment

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout

class TabsItemBinder : QuickItemBinder<ListData<HomePanelPage>>() {

    /**
     * Held on the binder, so it is shared by every row this binder binds; it is null until the
     * first switch.
     */
    private var currentFragment: Fragment? = null

    /**
     * Each call rebuilds the tabs and the selection listener on the TabLayout.
     */
    override fun convert(holder: BaseViewHolder, data: ListData<HomePanelPage>) {
        val mTabLayout = holder.getView<TabLayout>(R.id.tabLayout)
        val mFramelayout = holder.getView<FrameLayout>(R.id.framelayout_content)
        // Clearing first keeps a rebind from stacking listeners or tabs left from an earlier
        // ListData.
        mTabLayout.clearOnTabSelectedListeners()
        mTabLayout.removeAllTabs()

        // The listener is registered before the tabs are added. TabLayout selects the first tab
        // added to an empty layout, so the loop below fires onTabSelected for position 0.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (val position = tab.position) {
                    position -> {
                        switchFragment(
                            HomeFeedsListFragment.newInstance(data.resultList[position].id),
                            data.resultList[position].id,
                            mFramelayout
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        for (item in data.resultList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item.name))
        }
        mTabLayout.scrollTo(0, 0)

    }


    /**
     * Removes the current fragment and adds the new one, or hides it and shows an already-added
     * one in the frame, then records it as current.
     */
    private fun switchFragment(fragment: Fragment, id: Int, framelayout: FrameLayout) {
        if (currentFragment == fragment) {
            return
        }
        // The cast throws ClassCastException when the binder's context is not a MainActivity.
        val supportFragmentManager =
            (context as MainActivity).supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (fragment.isAdded.not()) {
            currentFragment?.let {
                transaction.remove(it)
            }
            // Setting arguments replaces any bundle the fragment already had, leaving only osId.
            val bundle = Bundle()
            bundle.putInt("osId", id)
            fragment.arguments = bundle
            transaction.add(framelayout.id, fragment, fragment.javaClass.name)
        } else {
            transaction.hide(currentFragment!!)
                .show(fragment)
        }
        currentFragment = fragment
        // commit schedules the transaction rather than running it at once, and throws
        // IllegalStateException after the activity has saved its state.
        transaction.commit()
    }

    override fun getLayoutId(): Int = R.layout.new_home_item_tabs
}
