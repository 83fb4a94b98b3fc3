/*
 * Shows one merchant's detail screen: a banner, a collapsible introduction, address, phone, route
 * navigation, a favorite toggle and a paged product list. ARouter injection fills merchantId and
 * bizType at the start of initView, before anything reads them; bizType then picks the list
 * heading and whether the pay-at-store button shows. initData loads the banner, the merchant
 * extension data and page one of the products. The extension callback fills lat, lng and
 * favoriteId, which the guide, navigation and favorite handlers read later. Load-more raises mPage
 * before each fetch, and one shared observer replaces or appends rows depending on that page.
 */
package app.talnetec.com.talnetec.ui.commodity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomePanelExt
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.adapter.PanelPageItemAdapter
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.commodity.data.FavoriteType
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.ui.map.MyINaviInfoCallback
import app.talnetec.com.talnetec.ui.search.commodity.CommodityAdapter
import app.talnetec.com.talnetec.utils.loadWebContent
import app.talnetec.com.talnetec.utils.setDrawableLeftGreen
import app.talnetec.com.talnetec.utils.setToolbar
import app.talnetec.com.talnetec.view.CallPhoneDialog
import app.talnetec.com.talnetec.viewholder.NetViewHolder

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.router.PassPortUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class CommodityDetailsActivity : BaseActivity<CommodityViewModel, ViewDataBinding>() {

    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, NetViewHolder> = HomeBannerAdapter()

    private var pageItemAdapter: PanelPageItemAdapter? = null

    private lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>
    private val commodity = CommodityAdapter()
    /**
     * Set from the merchant extension's id once it arrives and stays -1 before that; it is passed
     * to both addFavorite and checkFavorite.
     */
    internal var favoriteId = -1
    /**
     * Id of the user's favorite record, used only for deletion; it is set by checkFavorite when
     * the merchant is already a favorite, or by the id that addFavorite returns.
     */
    internal var delFavoriteId = -1
    /**
     * One-based product page; only the load-more listener changes it, by incrementing, so page 1
     * is fetched once in initData.
     */
    private var mPage = 1
    /**
     * Coordinates are kept as the raw strings from the merchant extension and stay empty until
     * that callback runs; the guide screens receive them unparsed.
     */
    internal var lat = ""
    internal var lng = ""

    /**
     * Overwritten from the "merchantId" intent extra during injection; -1 remains when the extra
     * is absent.
     */
    @JvmField
    var merchantId = -1

    /**
     * Kept at 2 when no "bizType" extra is passed, which hides the pay-at-store button and uses
     * the ticket heading.
     */
    @JvmField
    var bizType = 2


    /**
     * Shared by every getProductList call, so each page's result goes through the same handler,
     * which reads mPage to decide between replacing and appending.
     */
    val observer = object : Observer<ListData<CommodityProductInfo>> {
        override fun onChanged(data: ListData<CommodityProductInfo>) {
            // The empty state is judged from the page just received, not from the rows already in
            // the adapter.
            if (data.resultList.isEmpty()) {
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_no_data).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_no_data).visibility = View.GONE
            }
            // Page 1 replaces the adapter contents and later pages append; for example, ten rows
            // on page 1 and ten on page 2 leave twenty rows.
            if (mPage == 1) {
                commodity.setNewInstance(data.resultList)
            } else {
                commodity.addData(data.resultList)
            }
            // When the current page equals the total page count, as with page 3 of 3, the footer
            // switches to no-more-data and stops further loads; otherwise finishLoadMore lets the
            // next pull trigger again.
            if (data.currentPage == data.totalPage) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }
    }

    override fun onRetryBtnClick() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_commodity_details

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run first, so merchantId and bizType hold the intent values before the bizType
        // switch below and before initData uses merchantId.
        ARouter.getInstance().inject(this)
        // The first ImmersionBar call makes the status bar transparent with light icons; the
        // second pads the toolbar so it sits below the status bar.
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(false)
            .init()

        ImmersionBar.with(this)
            .titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()
        // The toolbar title starts fully transparent, while the scroll view receives the toolbar
        // through setToolbar below.
        findViewById<TextView>(R.id.tv_title).alpha = 0.0f
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.mipmap.back_bg_ground)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Logged-out users are sent to login. Otherwise the view's selected state chooses the
        // action: not selected adds a favorite using favoriteId, and selected deletes the record
        // held in delFavoriteId.
        findViewById<TextView>(R.id.tv_favorite).setOnClickListener {
            if (PassPortUtils.newInstance().isLogin()) {
                if (!findViewById<TextView>(R.id.tv_favorite).isSelected) {
                    viewModel.addFavorite(false, 1, favoriteId)
                        .observe(this, object : Observer<Int> {
                            override fun onChanged(id: Int) {
                                findViewById<TextView>(R.id.tv_favorite).setDrawableLeftGreen(true)
                                // Keeps the new record's id so that the next tap can delete it.
                                delFavoriteId = id
                            }
                        })
                } else {
                    viewModel.delFavorite(false, delFavoriteId)
                        .observe(this, object : Observer<String> {
                            override fun onChanged(str: String) {
                                findViewById<TextView>(R.id.tv_favorite).setDrawableLeftGreen(false)
                            }
                        }
                        )
                }
            } else {
                ARouter.getInstance()
                    .build("/passport/Login")
                    .navigation()
            }

        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            // The page is raised before fetching, so the shared observer sees a value above 1 and
            // appends the new rows.
            override fun onLoadMore(it: RefreshLayout) {
                mPage++
                getProductList()
            }

        })
        findViewById<NestedScrollView>(R.id.nestedScrollView)
            .setToolbar(findViewById(R.id.toolbar))
        // The button starts visible, and only bizType 2 hides it.
        val payAtStore = findViewById<Button>(R.id.btnPayAtStore)
        payAtStore.visibility = View.VISIBLE
        // Only the heading text differs between cases: types 3 and 4 share one heading, and 1, 5,
        // 6 and any other value share another.
        when (bizType) {
            1 -> {
                findViewById<TextView>(R.id.tv_commodity_name).text = "商品列表"
            }
            2 -> {
                payAtStore.visibility = View.GONE
                findViewById<TextView>(R.id.tv_commodity_name).text = "门票"
            }
            3 -> {
                findViewById<TextView>(R.id.tv_commodity_name).text = "套餐"
            }
            4 -> {
                findViewById<TextView>(R.id.tv_commodity_name).text = "套餐"
            }
            5 -> {
                findViewById<TextView>(R.id.tv_commodity_name).text = "商品列表"
            }
            6 -> {
                findViewById<TextView>(R.id.tv_commodity_name).text = "商品列表"
            }
            else -> {
                findViewById<TextView>(R.id.tv_commodity_name).text = "商品列表"
            }
        }

        // Logged-in users open the pay-at-store route with this merchant's id; everyone else is
        // sent to login.
        payAtStore.clickDelay {
            if (PassPortUtils.newInstance().isLogin()) {
                ARouter.getInstance()
                    .build("/order/PayAtStore")
                    .withInt("merchantId", merchantId)
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/passport/Login")
                    .navigation()
            }
        }
        initBanner()
        initCommodity()

    }


    private fun initBanner() {
        mBannerViewPager = findViewById(R.id.banner_viewpager)
        mBannerViewPager.setAdapter(mBannerAdapter)

    }

    /**
     * Wires the guide icon. Merchant 417 opens the indoor guide and every other merchant opens the
     * regular guide; both receive lat and lng as they stand at click time.
     */
    internal fun initPanelPage(name: String) {

        //打开导览
        findViewById<ImageView>(R.id.rv_panel_page_view).setOnClickListener {
            if (merchantId == 417) {
                ARouter.getInstance()
                    .build("/guide/GuideInDoor")
                    .withInt("merchantId", merchantId)
                    .withString("shopLatitude", lat)
                    .withString("shopLongitude", lng)
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/guide/Guide")
                    .withInt("merchantId", merchantId)
                    .withString("shopLatitude", lat)
                    .withString("shopLongitude", lng)
                    .navigation()
            }

        }

    }

    private fun initCommodity() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = commodity
        // Opens the product detail for the tapped row, passing that row's product id and spec id.
        commodity.setOnItemClickListener { adapter, _, i ->
            ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                .withInt("productId", (adapter.data[i] as CommodityProductInfo).id)
                .withLong("psId", (adapter.data[i] as CommodityProductInfo).specId)
                .navigation()
        }
    }


    /**
     * Starts three requests: the banner, the merchant extension and the first product page. The
     * extension callback is the one that fills the state that the click handlers depend on.
     */
    override fun initData() {
        viewModel.getMerchantBanner(true, merchantId).observe(this, object : Observer<List<HomeBannerBean>> {
            override fun onChanged(list: List<HomeBannerBean>) {
                mBannerViewPager.setData(list)
            }
        })
        viewModel.getMerchantExt(true, merchantId).observe(this, object : Observer<HomePanelExt> {
            override fun onChanged(ext: HomePanelExt) {
                lat = ext.shopLatitude
                lng = ext.shopLongitude
                // An empty introduction is replaced with placeholder HTML, so the web view never
                // shows up blank.
                if (ext.introduction == "") {
                    findViewById<WebView>(R.id.tv_introduction).loadWebContent("<span>该商家暂未上传简介</span>")
                } else {
                    findViewById<WebView>(R.id.tv_introduction).loadWebContent(ext.introduction)
                }
                findViewById<LinearLayout>(R.id.bt_commodity_companyDetails).setOnClickListener {
                    // Toggles the introduction. If it is visible, the arrow rotates from 90° to 0°
                    // over 500 ms and the web view hides; otherwise the arrow rotates from 0° to
                    // 90° and the web view shows.
                    if (findViewById<WebView>(R.id.tv_introduction).visibility == View.VISIBLE) {
                        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                            findViewById<ImageView>(R.id.img_commodity_companyDetails), "rotation",
                            90f, 0f
                        )
                        animator.duration = 500
                        animator.start()
                        findViewById<WebView>(R.id.tv_introduction).visibility = View.GONE
                    } else {
                        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                            findViewById<ImageView>(R.id.img_commodity_companyDetails), "rotation",
                            0f, 90f
                        )
                        animator.duration = 500
                        animator.start()
                        findViewById<WebView>(R.id.tv_introduction).visibility = View.VISIBLE
                    }

                }

                initPanelPage(ext.name)
                findViewById<TextView>(R.id.bt_commodity_phone).setOnClickListener {
                    val dialog = CallPhoneDialog(
                        this@CommodityDetailsActivity,
                        ext.linkPhone
                    )

                    dialog.show()
                }
                findViewById<TextView>(R.id.bt_commodity_guide).setOnClickListener {
                    // Start AMap driving route navigation to the shop
                    val name = ext.name
                    // A coordinate that doesn't parse, such as an empty string, ends the click
                    // silently, with no navigation.
                    val lat: Double = ext.shopLatitude.toDoubleOrNull() ?: return@setOnClickListener

                    val lng: Double = ext.shopLongitude.toDoubleOrNull() ?: return@setOnClickListener
                    val poi = Poi(name, LatLng(lat, lng), "")
                    // Opens the AMap route page in driving mode, with the shop as the destination
                    // point and an empty callback subclass.
                    AmapNaviPage.getInstance().showRouteActivity(
                        applicationContext,
                        AmapNaviParams(null, null, poi, AmapNaviType.DRIVER
                        ), object : MyINaviInfoCallback() {})
                }
                findViewById<TextView>(R.id.tv_commodity_addrsss).text = ext.address
                findViewById<TextView>(R.id.tv_title).text = ext.name
                findViewById<TextView>(R.id.tv_title_name).text = ext.name
                favoriteId = ext.id
                // Favorite status is checked only for logged-in users; for everyone else the icon
                // keeps its default state.
                if (PassPortUtils.newInstance().isLogin()) {
                    viewModel.checkFavorite(false, 1, favoriteId)
                        .observe(this@CommodityDetailsActivity, object : Observer<FavoriteType> {
                            override fun onChanged(type: FavoriteType) {
                                // delFavoriteId changes only when a favorite exists; the icon is
                                // updated in both cases.
                                if (type.isFavorite) {
                                    delFavoriteId = type.favoriteId
                                }
                                findViewById<TextView>(R.id.tv_favorite).setDrawableLeftGreen(type.isFavorite)
                            }
                        })
                }
            }

        })
        // Fetches page 1, because mPage has not been incremented yet.
        getProductList()

    }

    fun getProductList() {
        // Each call observes the LiveData returned for the current merchant and page, and reports
        // to the shared observer.
        viewModel.getProductList(true, merchantId, mPage).observe(this, observer)
    }

}
