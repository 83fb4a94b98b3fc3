/*
 * Builds a detail screen for one panel: a banner carousel, a horizontal list of extension items,
 * and tabs over a pager of per-page fragments, all filled from view-model LiveData keyed by
 * panelId. initData reads panelId, so it relies on the router injection in initView having run
 * first. Tab and pager selection are kept in step by two listeners that forward to each other. The
 * collapsing app bar's offset sets the toolbar's background and title alpha and swaps its
 * navigation icon.
 */
package app.talnetec.com.talnetec.ui.commodity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.ui.commodity.adapter.PanelExtItemAdapter
import app.talnetec.com.talnetec.ui.commodity.fragment.PanelDetailItemFragment
import app.talnetec.com.talnetec.ui.community.adapter.ViewPagerAdapter
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.viewholder.NetViewHolder

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

import kotlin.math.abs

class CommodityActivity : BaseActivity<CommodityViewModel, ViewDataBinding>(), OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Assigned in initBanner, so the banner observer in initData needs initBanner to have run.
     */
    private lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>
    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, NetViewHolder> =
            HomeBannerAdapter()
    private val mPanelExtItemAdapter: PanelExtItemAdapter = PanelExtItemAdapter()

    lateinit var viewPagerAdapter:ViewPagerAdapter

    /**
     * Replaced whole by each panel-page result, so item i lines up with tab i and fragment i.
     */
    var mPanelPageList: List<HomePanelPage> = mutableListOf()

    /**
     * Rebuilt from mPanelPageList on every result and then handed to the pager adapter.
     */
    var fragments: ArrayList<Fragment> = arrayListOf()

    // 显示fragment
    private var currentFragment: Fragment? = null

    /**
     * Plain fields let the injector assign them directly; panelId stays -1 when the intent carries
     * no such extra.
     */
    @JvmField
    var panelId : Int = -1
    @JvmField
    var style : String? = "SCENERY"

    override fun layoutId(): Int {
        return R.layout.activity_commodity
    }
    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        removeRestoredFragments(savedInstanceState, R.id.fl_content_view)
        ImmersionBar.with(this).keyboardEnable(false).statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(false).init()
        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(R.id.toolbar_hint)).init()
        setSupportActionBar(findViewById(R.id.toolbar))
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "景点"
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(this)

        viewPagerAdapter= ViewPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.fl_content_view).adapter = viewPagerAdapter
        findViewById<ViewPager>(R.id.fl_content_view).offscreenPageLimit = 0

        findViewById<ViewPager>(R.id.fl_content_view).currentItem = 0

        findViewById<ViewPager>(R.id.fl_content_view).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // A swipe selects the matching tab, and the tab listener then calls setCurrentItem
            // with the page already showing.
            override fun onPageSelected(position: Int) {
                findViewById<TabLayout>(R.id.tab_layout).selectTab(findViewById<TabLayout>(R.id.tab_layout).getTabAt(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        initBanner()
        initPanelPage()
        initTabView()
    }

    private fun initBanner() {
        mBannerViewPager = findViewById<View>(R.id.banner_viewpager) as BannerViewPager<HomeBannerBean, NetViewHolder>
        mBannerViewPager.setAdapter(mBannerAdapter)
    }

    private fun initPanelPage() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_panel_page_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_panel_page_view).adapter = mPanelExtItemAdapter

    }

    private fun initTabView() {
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // The tab index is used as the page index because tabs and fragments are built from
            // the same list in the same order.
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<ViewPager>(R.id.fl_content_view).setCurrentItem(tab.position)
            }
        })
    }


    override fun onRetryBtnClick() {
    }

    override fun initData() {
        viewModel.getBanner(true, panelId).observe(this, Observer { data ->
            data.let {
                mBannerViewPager.setData(it)
            }
        })
        // The literal 2 is passed through to the view model unchanged.
        viewModel.getPanelExt(true, panelId, 2).observe(this, Observer { data ->
            data.let {
                mPanelExtItemAdapter.setNewInstance(it.toMutableList())
            }
        })
        viewModel.getPanelPage(true, panelId).observe(this, Observer { data ->
            data.let {
                mPanelPageList = it
                // Clearing first stops repeated results from stacking fragments; each fragment
                // gets panelId and its page's id.
                fragments.clear()
                mPanelPageList.forEachIndexed { index, item -> fragments.add(index,PanelDetailItemFragment(panelId,item.id))}
                // Tabs are rebuilt for the same reason, one per page, labelled with the page name.
                findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
                mPanelPageList.forEach {
                    findViewById<TabLayout>(R.id.tab_layout).addTab(findViewById<TabLayout>(R.id.tab_layout).newTab().setText(it.name))
                }
                findViewById<TabLayout>(R.id.tab_layout).scrollTo(0,0)
                viewPagerAdapter.list = fragments
                // Needed so the pager drops the old page set and shows the new fragments.
                viewPagerAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Keeps one visible fragment by hiding the previous one: the first time a fragment is seen it
     * is added under its class name as tag, and afterwards it is only shown again. Calling with
     * the current fragment does nothing.
     */
    private fun switchFragment(fragment: Fragment) {
        if (currentFragment === fragment) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (!fragment.isAdded) {
            if (currentFragment != null) {
                ft.hide(currentFragment!!)
            }
            ft.add(
                    R.id.fl_content_view,
                    fragment,
                    fragment.javaClass.name
            )
        } else {
            // Assumes currentFragment is set, which holds when the fragment was added by an
            // earlier call here.
            ft.hide(currentFragment!!).show(fragment)
        }
        currentFragment = fragment
        ft.commit()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Total distance the bar can collapse, used as the full-opacity point below.
        val toolbarHeight = appBarLayout!!.totalScrollRange

        // Offsets are zero or negative; more than 10 px of collapse switches to the icon used on
        // the white bar.
        if (verticalOffset < -10) {  //折叠状态下
            findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.icon_left_white)
        } else {  //展开状态下
            findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.back_bg_ground)
        }
        // 随折叠程度渐变标题栏透明度
        val alpha = abs(255.0f / toolbarHeight * verticalOffset).toInt()
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // The same alpha fades in the black title together with the white bar.
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.argb(alpha, 0, 0, 0))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }
}
