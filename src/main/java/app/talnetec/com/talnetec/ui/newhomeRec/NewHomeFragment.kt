/*
 * Builds one tab for each home panel page and shows the matching feed list fragment for the
 * selected tab. When the panel pages arrive, the observer rebuilds the fragment list and the tabs
 * together, so a tab's position indexes both mPanelPageList and fragments. Selecting a tab records
 * that page's id and passes the fragment to switchFragment. On first use, switchFragment adds the
 * fragment to the vp_feedsList container with the id in its arguments; after that it hides the
 * current fragment and shows this one. Pull to refresh only ends the refresh animation after a
 * delay.
 */
package app.talnetec.com.talnetec.ui.newhomeRec

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.talnetec.com.talnetec.App
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.ui.home.HomeViewModel
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.newhomeRec.fragment.HomeFeedsListFragment
import app.talnetec.com.talnetec.ui.newhomeRec.helper.SyncScrollHelper

import com.chad.library.adapter.base.BaseBinderAdapter
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class NewHomeFragment : BaseFragment<HomeViewModel, ViewDataBinding>() {

    /**
     * Feed fragments in tab order, cleared and refilled each time panel pages arrive.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    private var mPanelPageList: List<HomePanelPage> = ArrayList()
    private val adapter = BaseBinderAdapter()

    override fun layoutId(): Int {
        return R.layout.fragment_new_home_rec
    }

    override fun onRetryBtnClick() {
    }

    //初始化
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ImmersionBar.setTitleBar(this, requireView().findViewById<Toolbar>(R.id.toolbar))
        val syncScrollHelper = SyncScrollHelper(this)
        val refreshLayout =  requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        //处理下啦产生的距离差
        syncScrollHelper.syncRefreshPullDown(refreshLayout)
        processPullRefresh()

        //绑定tablayout选择监听
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tab.position
                // The lookups below rely on tabs matching mPanelPageList one to one.
                if(mPanelPageList.size > index){
                    mPanelPageId = mPanelPageList[index].id
                    val fragment = fragments[index]
                    switchFragment(fragment)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Id of the last selected panel page, -1 until a tab is selected; it is written into a
     * fragment's arguments when that fragment is first added.
     */
    private var mPanelPageId = -1
    /**
     * Fragment now shown in vp_feedsList, null until the first switch.
     */
    private var currentFragment: Fragment? = null

    //数据加载
    override fun lazyLoadData() {
        val viewModel = viewModel
        val bannerData = viewModel.getBanner(true, App.companyId)
        bannerData.observe(this) {
        }

        viewModel.getHomePanelPage(true, App.companyId).observe(this) {
            mPanelPageList = it.resultList
            //split tablayout
            fragments.clear()
            // Removing the old tabs keeps tab positions in step with the new fragment list.
            requireView().findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
            it.resultList.forEach { panelPage ->
                // The fragment is listed before its tab, since adding the first tab selects it.
                val fragment =
                    HomeFeedsListFragment.newInstance(panelPage.id)
                fragments.add(fragment)
                requireView().findViewById<TabLayout>(R.id.tab_layout)
                    .addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText(panelPage.name))
            }
            requireView().findViewById<TabLayout>(R.id.tab_layout).scrollTo(0,0)
        }
    }


    private fun switchFragment(fragment: Fragment) {
        // Selecting the fragment that is already shown does nothing.
        if (currentFragment == fragment) return
        // Transactions use the activity's fragment manager, so the context must be a MainActivity.
        val manager = (context as MainActivity).supportFragmentManager
        val transaction = manager.beginTransaction()

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (!fragment.isAdded) {
            // On the first switch nothing is shown yet, so nothing is hidden.
            if (currentFragment != null) transaction.hide(currentFragment!!)
            val bundle = Bundle()
            //把id传进去
            bundle.putInt("osId", mPanelPageId)
            // These arguments are set only before the first add, and they carry the id that
            // onTabSelected has just stored.
            fragment.arguments = bundle
            transaction.add(R.id.vp_feedsList, fragment, fragment.javaClass.name).commit()
        } else {
            // An added fragment is only hidden or shown, so it keeps its state instead of being
            // created again.
            transaction.hide(currentFragment!!).show(fragment).commit()
        }
        currentFragment = fragment
    }

    //下拉刷新
    private fun processPullRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh(800)
        }
    }

}
