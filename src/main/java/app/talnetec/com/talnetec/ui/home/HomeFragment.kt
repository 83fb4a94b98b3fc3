/*
 * Builds the home screen: a banner carousel, a five-column panel page grid, a two-column ext grid,
 * and a tab bar that swaps one child fragment per panel page into the recommend frame. loadData
 * asks the view model for banners, panel pages and ext items for App.companyId and fills the views
 * from the observed results. Each panel page result rebuilds both the fragment list and the tabs,
 * and tab selection then drives switchFragment. Picking a city from the popup changes
 * App.companyId, clears every section and reloads. Pull-to-refresh, retry and city selection are
 * the paths shown that reach loadData.
 */
package app.talnetec.com.talnetec.ui.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.App
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.home.adapter.GlwGridLayoutManager
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.ui.home.adapter.HomePanelExtItemAdapter
import app.talnetec.com.talnetec.ui.home.adapter.HomePanelPageItemAdapter
import app.talnetec.com.talnetec.ui.home.demo.HomeRecomItemFragment
import app.talnetec.com.talnetec.view.SpinnerPopupWindow
import app.talnetec.com.talnetec.viewholder.NetViewHolder

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BasePageFragment
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

import me.dkzwm.widget.srl.SmoothRefreshLayout

class HomeFragment : BasePageFragment<HomeViewModel, ViewDataBinding>() {

    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, NetViewHolder> =
        HomeBannerAdapter()

    /**
     * Assigned only in initBanner, so onResume, onPause, banner clicks and loadData rely on
     * initView having run first.
     */
    private lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>

    /**
     * Created on the first company list result and set back to null after a pick that dismisses
     * it, so the next result builds a fresh popup.
     */
    private var mSpinnerPopupWindow: SpinnerPopupWindow<HomeCompanyItem>? = null

    private val homePanelPageItemAdapter = HomePanelPageItemAdapter()

    private val homePanelExtItemAdapter = HomePanelExtItemAdapter()

    private var longitude = 0.0//经度
    private var latitude = 0.0//纬度
    /**
     * Index-aligned with mPanelPageList and the tab positions; tab i shows fragments[i].
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * The child fragment now visible in frame_recommend; null until the first tab selection.
     */
    private var currentFragment: Fragment? = null

    private var merchantPage = 1
    /**
     * True only on the pull-to-refresh path, which tells loadData to end the refresh animation.
     */
    private var isRefresh = false
    /**
     * Id of the page behind the selected tab, -1 until a tab is selected; handed to each child
     * fragment as "osId" when it is first added.
     */
    private var mPanelPageId = -1
    private var mPanelPageList: List<HomePanelPage> = ArrayList()
    private var mCityList: List<HomeCompanyItem> = ArrayList()

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //沉浸式状态栏
        ImmersionBar.setTitleBar(this, view!!.findViewById<Toolbar>(R.id.toolbar))
        view!!.findViewById<RelativeLayout>(R.id.rl_search)
            .setOnClickListener { ARouter.getInstance().build("/search/Search").navigation() }
        // These steps only wire views and listeners; none of them requests data.
        initCity()
        initBanner()
        initPanelPage()
        initPanelExt()
        initTabView()
        initRefreshView()
        setLoadSir(view!!.findViewById<SmoothRefreshLayout>(R.id.refreshLayout))
    }

    private fun initCity() {
        // Every tap fetches the company list again, and the popup opens from the observer once the
        // list arrives.
        view!!.findViewById<TextView>(R.id.tv_city)
            .setOnClickListener { getHomeCompanyList() }
    }

    private fun initBanner() {
        // Unchecked cast, so the view with this id in fragment_home must be a BannerViewPager.
        mBannerViewPager = view!!.findViewById<View>(R.id.banner_viewpager)
                as BannerViewPager<HomeBannerBean, NetViewHolder>
        mBannerViewPager.setAdapter(mBannerAdapter)
            .setOnPageClickListener { position: Int -> onBannerPageClicked(position) }
    }


    private fun initPanelPage() {
        // Five icons per row with scrolling off, so the grid lays out all rows and the outer page
        // does the scrolling.
        val layoutManager = GlwGridLayoutManager(context, 5)
        //设置成false,布局控件不能滑动
        layoutManager.setScrollEnabled(false)
        view!!.findViewById<RecyclerView>(R.id.rv_panel_page_view).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rv_panel_page_view).adapter = homePanelPageItemAdapter
    }

    private fun initPanelExt() {
        // Two columns with scrolling off, as in the panel page grid.
        val layoutManager = GlwGridLayoutManager(context, 2)
        //设置成false,布局控件不能滑动
        layoutManager.setScrollEnabled(false)
        //子项变化不影响 RecyclerView 自身大小
        view!!.findViewById<RecyclerView>(R.id.rv_panel_ext_view).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_panel_ext_view).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rv_panel_ext_view).adapter = homePanelExtItemAdapter
    }

    private fun initTabView() {
        view!!.findViewById<TabLayout>(R.id.tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    // Guards against a tab position that has no matching page, for example while
                    // tabs and the page list are being rebuilt.
                    if (mPanelPageList.size > position) {
                        mPanelPageId = mPanelPageList[position].id
                        val fragment: Fragment = fragments[position]
                        switchFragment(fragment)
                        LogUtils.e("mPanelPageId " + mPanelPageId)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
    }


    /**
     * 初始化下拉刷新
     */
    private fun initRefreshView() {
        view!!.findViewById<SmoothRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
                override fun onRefreshing() {
                    dropDownRefresh()
                }

                // Load more is not used on this layout.
                override fun onLoadingMore() {}
            })
    }


    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    /**
     * Each call observes the LiveData that the view model returns for the current App.companyId;
     * results arrive later in the observers.
     */
    private fun loadData() {
        val viewModel = viewModel
        viewModel.getBanner(true, App.companyId)
            .observe(this, object : Observer<List<HomeBannerBean>> {
                override fun onChanged(list: List<HomeBannerBean>) {
                    mBannerViewPager.setData(list)
                }
            })
        viewModel.getHomePanelPage(true, App.companyId)
            .observe(this, object : Observer<ListData<HomePanelPage>> {
                override fun onChanged(data: ListData<HomePanelPage>) {
                    // The adapter gets a MutableList cast of resultList, so that list must be
                    // mutable at runtime or the cast throws.
                    mPanelPageList = data.resultList
                    homePanelPageItemAdapter.setNewInstance(mPanelPageList as MutableList<HomePanelPage>?)
                    // Fragments are rebuilt before tabs are re-added, because adding the first tab
                    // to an empty TabLayout selects it, and onTabSelected then reads fragments[0].
                    fragments.clear()
                    for (page in mPanelPageList) {
                        fragments.add(HomeRecomItemFragment.newInstance())
                    }
                    view!!.findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
                    for (page in mPanelPageList) {
                        view!!.findViewById<TabLayout>(R.id.tab_layout)
                            .addTab(view!!.findViewById<TabLayout>(R.id.tab_layout).newTab()
                                .setText(page.name))
                    }
                    // Resets the horizontal scroll so the first tab is visible after a rebuild.
                    view!!.findViewById<TabLayout>(R.id.tab_layout).scrollTo(0, 0)
                }
            })
        viewModel.getHomePanelExt(true, App.companyId)
            .observe(this, object : Observer<List<HomeBannerBean>> {
                override fun onChanged(list: List<HomeBannerBean>) {
                    // Ext items reuse HomeBannerBean and are cast to MutableList for the adapter.
                    homePanelExtItemAdapter.setNewInstance(list as MutableList<HomeBannerBean>?)
                }
            })
        // This runs right after the observers are registered, not when the data arrives, so the
        // refresh indicator can stop before the sections are filled.
        if (isRefresh) {
            view!!.findViewById<SmoothRefreshLayout>(R.id.refreshLayout)
                .refreshComplete()
        }
    }

    private fun getHomeCompanyList() {
        val viewModel = viewModel
        viewModel.getHomeCompanyList(true)
            .observe(this, object : Observer<List<HomeCompanyItem>> {
                override fun onChanged(list: List<HomeCompanyItem>) {
                    mCityList = list
                    // An existing popup is shown again as it is; the new list goes into mCityList
                    // but is not passed to the popup here.
                    if (mSpinnerPopupWindow != null) {
                        mSpinnerPopupWindow?.showAsDropDown(
                            view!!.findViewById<TextView>(R.id.tv_city),
                            -ConvertUtils.dp2px(20f),
                            0
                        )
                    } else {
                        mSpinnerPopupWindow = SpinnerPopupWindow(requireContext(), mCityList)
                        mSpinnerPopupWindow!!.setItemClick(object :
                            SpinnerPopupWindow.ItemClick {
                            override fun itemClick(item: HomeCompanyItem) {
                                // Changes the company id that every later loadData request uses.
                                App.companyId = item.id
                                view!!.findViewById<TextView>(R.id.tv_city).text =
                                    item.companyName
                                // The popup is dropped only if it is still showing; otherwise the
                                // same instance is reused on the next tap.
                                if (mSpinnerPopupWindow!!.isShowing) {
                                    mSpinnerPopupWindow!!.dismiss()
                                    mSpinnerPopupWindow = null
                                }
                                // Empties the grids, the banner and the fragment list before
                                // reloading, so data from the previous company is not shown under
                                // the new name.
                                homePanelPageItemAdapter.setList(null)
                                fragments.clear()
                                homePanelExtItemAdapter.setList(null)
                                mBannerViewPager.setData(null)
                                loadData()
                            }
                        })
                        if (mSpinnerPopupWindow != null) {
                            mSpinnerPopupWindow?.showAsDropDown(
                                view!!.findViewById<TextView>(R.id.tv_city),
                                -ConvertUtils.dp2px(20f),
                                0
                            )
                        }
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The banner auto-scrolls only while the fragment is resumed; onPause stops it.
        mBannerViewPager.startLoop()
    }

    override fun onPause() {
        super.onPause()
        mBannerViewPager.stopLoop()
    }

    override fun onRetryBtnClick() {
        // isRefresh stays false so loadData does not call refreshComplete on a layout that is not
        // refreshing.
        merchantPage = 1
        isRefresh = false
        loadData()
    }

    override fun dropDownRefresh() {
        merchantPage = 1
        isRefresh = true
        loadData()
    }

    override fun loadMore() {
        // Raises the page counter and reopens the company list; no request shown here reads
        // merchantPage.
        merchantPage++
        getHomeCompanyList()
    }

    private fun onBannerPageClicked(position: Int) {
        // Routes by banner type: type 1 with an empty productType and type 2 open commodity
        // details with valueId as merchantId, for example type 1, valueId 7 and productType ""
        // opens merchantId 7. Type 1 with a productType opens business details with psId 0. Type 5
        // opens its linkUrl in the web view, and any other type does nothing.
        val bannerBean = mBannerViewPager.data[position]
        val type = bannerBean.type
        val valueId = bannerBean.valueId
        val productType = bannerBean.productType
        when (type) {
            1 -> if (StringUtils.isEmpty(productType)) {
                ARouter.getInstance().build("/commodity/CommodityDetails")
                    .withInt("merchantId", valueId).navigation()
            } else {
                ARouter.getInstance().build("/business/BusinessDetails")
                    .withInt("productId", valueId).withLong("psId", 0)
                    .navigation()
            }
            2 -> ARouter.getInstance()
                .build("/commodity/CommodityDetails")
                .withInt("merchantId", valueId).navigation()
            5 -> {
                val url = bannerBean.linkUrl
                if (!StringUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/webview/WebView").withString("url", url)
                        .navigation()
                }
            }
        }
    }


    /**
     * 切换页面
     */
    private fun switchFragment(fragment: Fragment) {
        // Selecting the tab that is already shown makes no transaction.
        if (currentFragment == fragment) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // First display of this fragment: the current one is hidden and the new one is added with
        // its arguments, so "osId" is fixed at the page id selected at that moment.
        if (!fragment.isAdded) {
            if (currentFragment != null) {
                transaction.hide(currentFragment!!)
            }
            //通过bundle 传递参数
            val bundle = Bundle()
            bundle.putInt("osId", mPanelPageId)
            fragment.arguments = bundle
            // Every child fragment uses the same class-name tag, so the tag alone does not
            // identify one of them.
            transaction.add(
                R.id.frame_recommend, fragment,
                fragment.javaClass.name
            )
        } else {
            // An already added fragment was added by an earlier call, which set currentFragment,
            // so it is hidden here before the target is shown.
            transaction.hide(currentFragment!!).show(fragment)
        }
        currentFragment = fragment
        // commit schedules the transaction rather than running it at once.
        transaction.commit()
    }

    /**
     * 绑定布局
     *
     * @return 布局ID
     */
    override fun layoutId(): Int {
        return R.layout.fragment_home
    }
}
