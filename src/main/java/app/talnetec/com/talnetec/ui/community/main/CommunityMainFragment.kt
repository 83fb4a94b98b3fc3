/*
 * Builds the community store home page. initView wires the controls and calls initData once, and
 * initData runs again each time the hidden fragment is shown. initData loads the category grid,
 * then the cart totals (only when a token is stored), then looks up the community from the stored
 * location. That lookup result drives the seckill grid, the banners, the first product page and
 * the community and merchant fields saved to MMKV. Pull-to-refresh, load-more and scroll-to-bottom
 * all share page, catId, merchantId and mainProducts, and all feed the same product adapter.
 */
package app.talnetec.com.talnetec.ui.community.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityMainProductAdapter
import app.talnetec.com.talnetec.ui.community.adapter.SkillAdapter
import app.talnetec.com.talnetec.ui.community.adapter.TypeAdapter
import app.talnetec.com.talnetec.ui.community.seckill.SeckillListActivity
import app.talnetec.com.talnetec.ui.community.seckill.bean.ProductSeckill
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import app.talnetec.com.talnetec.ui.community.select.CommunitySelectActivity
import app.talnetec.com.talnetec.ui.community.serch.CommunitySerchActivity
import app.talnetec.com.talnetec.utils.MyLoader

import com.alibaba.android.arouter.launcher.ARouter
import com.belvetia.community.android.bean.MainBannerNew
import com.belvetia.community.android.bean.ProductData
import com.belvetia.community.android.bean.ProductItem
import com.belvetia.community.android.bean.ProductTypeNew
import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.belvetia.community.android.bean.ShopCarEvent
import com.belvetia.community.android.bean.ShopCarProductNew
import com.belvetia.community.android.bean.ShopCartResponse
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.youth.banner.listener.OnBannerListener

import kotlinx.android.synthetic.main.fragment_main.*

import org.greenrobot.eventbus.EventBus

/**
 * The listener is called when a product category is chosen in the type grid; the selected id and
 * position are ignored. The system's no-argument form (a restored page, which the host drops)
 * switches nothing.
 */
class CommunityMainFragment(var listener: onSwitchListener = object : onSwitchListener { override fun onSwitch() {} }) :
    BaseFragment<CommunityMainViewModle, ViewDataBinding>() {
    //底部商品分类id
    private var catId = 0
    // Read from MMKV in initView and used to pick which community in the lookup list is shown; 0
    // means none is stored, and list[0] is then kept.
    private var communityId: Long = 0
    // Set only by the community lookup in initData and passed to every product page request, so
    // requests made before that lookup resolves send 0.
    var merchantId: Long = 0
    // Cleared at the start of initData, so onHiddenChanged reloads only after the first load from
    // initView has begun.
    var isFirst = true
    private var bannerList = arrayListOf<String>()
    private var typesList = arrayListOf<ProductTypeNew>()
    // Sent to the community picker as the "address" extra, and refreshed from the lookup result.
    private var address: String? = ""
    // The 1-based page number shared by the three product loaders; refresh and initData reset it
    // to 1, and the load paths step it forward and back.
    var page = 1
    // The same list object is passed to every product adapter built here and is only cleared or
    // appended to, never reassigned.
    var mainProducts: ArrayList<ProductItem> = ArrayList()


    lateinit var adapter: CommunityMainProductAdapter
    override fun initView(savedInstanceState: Bundle?) {
        bt_back.setOnClickListener {
            this.activity?.finish()
        }
        main_view_serch.setOnClickListener {

            startActivity(Intent(context, CommunitySerchActivity::class.java))
        }
        bt_main_community.setOnClickListener {
            val intent = Intent(context, CommunitySelectActivity::class.java)
            intent.putExtra("address", address)
            // Request code 0 is the one onActivityResult checks for the picker's result.
            startActivityForResult(intent, 0)
        }

        communityId = MmkvHelper.getInstance().getLong(Constant.COMMUNITY_ID, Long::class.java)
        banner_main.setImageLoader(MyLoader())

        // This no-op click handler stays in place until banner data arrives and initData installs
        // the real one.
        banner_main.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
            }
        })
        // A refresh always asks for page 1 with the current merchantId and catId.
        smartRefreshLayout.setOnRefreshListener { refreshlayout ->
            page = 1
            viewModel.getMainProduct(merchantId,catId, page)
                .observe(
                    this@CommunityMainFragment,
                    Observer<ProductData> {
                        // On null or empty results the list keeps its old items and the header is
                        // closed before the observer returns.
                        if (it == null || it.resultList.isEmpty()) {
                            refreshlayout.finishRefresh()
                            return@Observer
                        }
                        mainProducts.clear()
                        mainProducts.addAll(it.resultList)
                        // adapter is lateinit and is assigned after the first product load in
                        // initData succeeds; a pull before that builds it here.
                        if (!::adapter.isInitialized) {
                            adapter = CommunityMainProductAdapter(viewModel, this@CommunityMainFragment, mainProducts)
                            rv_main_product.adapter = adapter
                        }
                        adapter.notifyDataSetChanged()
                        // The argument is a delay in milliseconds before the header closes.
                        refreshlayout.finishRefresh(1000)
                    }
                )
        }
        // Load-more increments page before the request, so the observer sees the page it asked
        // for.
        smartRefreshLayout.setOnLoadMoreListener { refreshlayout ->
            page++
            viewModel.getMainProduct(merchantId,catId, page)
                .observe(
                    this@CommunityMainFragment,
                    Observer<ProductData> {
                        if (it == null || it.resultList.isEmpty()) {
                            // Example: page goes to 3 and the result is empty, so page returns to
                            // 2 and the next load asks for 3 again.
                            page--
                            refreshlayout.finishLoadMore()
                            return@Observer
                        }

                        // Load-more appends to the shared list; page was incremented before the
                        // request and is stepped back when a page fails or comes back empty.
                        mainProducts.addAll(it.resultList)
                        adapter.notifyDataSetChanged()
                        refreshlayout.finishLoadMore(1000)
                    }
                )
        }
        // Loads the next page when the scroll view reaches its bottom, using the same page counter
        // as load-more.
        mian_scroView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val view: View = v.getChildAt(0)
            // Fires only on exact equality. Example: content 2400 px tall in an 1800 px viewport
            // triggers at scrollY 600.
            if (scrollY == view.measuredHeight - v.measuredHeight) {
                page++
                viewModel.getMainProduct(merchantId,catId, page)
                    .observe(
                        this@CommunityMainFragment,
                        Observer<ProductData> {
                            // An empty page steps page back and closes the footer.
                            if (it == null || it.resultList.isEmpty()) {
                                // Keeps page in step with what has actually been appended, as the
                                // load-more handler does.
                                page--
                                smartRefreshLayout.finishLoadMore()
                                return@Observer
                            }

                            mainProducts.addAll(it.resultList)
                            adapter.notifyDataSetChanged()
                            smartRefreshLayout.finishLoadMore(1000)
                        }
                    )
            }
        })

        //设置 Header 为 贝塞尔雷达 样式
        smartRefreshLayout.setRefreshHeader(BezierRadarHeader(context).setEnableHorizontalDrag(true))
//设置 Footer 为 球脉冲 样式
        smartRefreshLayout.setRefreshFooter(BallPulseFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale))


        rv_main_product.layoutManager = LinearLayoutManager(context)

        // With nested scrolling off, the RecyclerView moves with the NestedScrollView, which is
        // why the bottom check is done on the scroll view.
        rv_main_product.isNestedScrollingEnabled = false
        // Called before setLoadSir, so the first requests are already under way when the
        // load-state wrapper is attached.
        initData()
        setLoadSir(mian_scroView)
        bt_communityMain_seckill.setOnClickListener {
            startActivity(Intent(context, SeckillListActivity::class.java))
        }
    }


    // When the fragment is shown again through show/hide, every section is reloaded except on the
    // very first showing.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isFirst) {
            initData()
        }
    }

    // Chains the requests: the category grid and cart are independent, while seckill, banners and
    // products all wait on the community lookup, because they need its companyId or merchant id.
    private fun initData() {
        isFirst = false
        viewModel.getProductType(
            catId
        ).observe(
            this@CommunityMainFragment,
            Observer<ArrayList<ProductTypeNew>> {
                // Replaced with the server list on each load, and the grid is given a new
                // TypeAdapter.
                typesList = it
                val adapter = TypeAdapter(
                    context,
                    typesList,
                    object : TypeAdapter.TypeSelectListener {
                        override fun onSelect(id: Int, position: Int) {
                            // The chosen id and position are dropped; only the host callback runs.
                            listener.onSwitch()
                        }
                    }
                )
                gridview_main_type.setAdapter(adapter, 1, 5)
            }
        )
        // These totals are locals, so each initData call counts from zero rather than adding to a
        // previous call's totals.
        var shopCarProductSize = 0
        var shopCarProductPrice = 0.00
        // Cart totals are fetched only when a non-empty token is stored; without one, no cart
        // event is posted from here.
        if (!TextUtils.isEmpty(
                MmkvHelper.getInstance()
                    .getObject("x-glw-token", String::class.java)
            )
        ) {
            viewModel.getProducts()
                .observe(this@CommunityMainFragment, Observer<ArrayList<ShopCarProductNew>> {
                    for (shopCarProductNews: ShopCarProductNew? in it!!) {
                        for (shopCartResponse: ShopCartResponse in shopCarProductNews!!.shopCartResponseList) {
                            // Sums over every item of every cart group. Example: items with
                            // productNum 2 and 1 and totalPrice 10.0 and 5.5 give 3 and 15.5.
                            shopCarProductSize += shopCartResponse.productNum
                            shopCarProductPrice += shopCartResponse.totalPrice
                        }
                    }
                    // The totals go out on the default EventBus, so any registered subscriber gets
                    // them.
                    EventBus.getDefault().post(
                        ShopCarEvent.getInstance(
                            shopCarProductSize,
                            shopCarProductPrice,
                            0
                        )
                    ) //向fragment发送event事件
                })
        }
        // The stored location is read here and passed to the community lookup below.
        val lat = MmkvHelper.getInstance().getDouble(Constant.LAT, Double::class.java)
        // Latitude, longitude and area code come from MMKV; a missing area code falls back to the
        // literal below.
        val lon = MmkvHelper.getInstance().getDouble(Constant.LON, Double::class.java)
        val adCode = MmkvHelper.getInstance().getObject(Constant.AD_CODE, String::class.java)
        // 社区查询使用本地保存的坐标和区域码
        viewModel.getmCommunity(
            lat,
            lon,
            adCode ?: "130281"
        ).observe(
            this@CommunityMainFragment,
            Observer<SelectCommunityeanNew> { communityeanNew ->
                viewModel.getSkillList(communityeanNew.merchantInfo.companyId).observe(
                    this@CommunityMainFragment, Observer<java.util.ArrayList<SkillProductBeanItem>> {
                        // An empty seckill result makes it[0] throw, and a failed cast also
                        // throws; either one lands in the catch, which hides the seckill entry
                        // button.
                        try {
                            val productSeckillList: MutableList<ProductSeckill> =
                                it[0].productSeckillList as ArrayList<ProductSeckill>


                            val listener: SkillAdapter.SkillSelectListener =
                                object : SkillAdapter.SkillSelectListener {
                                    // The tapped id is not used; the list opens for the whole
                                    // company, with isCompany set.
                                    override fun onSelect(id: Int) {
                                        var intent =
                                            Intent(context, SeckillListActivity::class.java)
                                        intent.putExtra(
                                            "companyId",
                                            communityeanNew.merchantInfo.companyId
                                        )
                                        intent.putExtra("isCompany", true)
                                        startActivity(intent)
                                    }

                                }
                            var adapter = SkillAdapter(
                                context,
                                productSeckillList,
                                listener

                            )
                            gridview_main_seckill.setAdapter(adapter, 1, 3)
                            // The grid's seek bar is hidden for the seckill row.
                            gridview_main_seckill!!.getSeekBar().visibility = View.GONE;
                        } catch (e: Exception) {
                            bt_communityMain_seckill.visibility = View.GONE
                        }
                    }

                )
                viewModel.getMainBanner(
                    communityeanNew.merchantInfo.companyId
                ).observe(
                    this@CommunityMainFragment,
                    Observer<ArrayList<MainBannerNew>> { it1 ->
                        bannerList.clear()
                        // The image URLs are rebuilt in server order, so a banner's position
                        // indexes the same element of it1 in the click handler.
                        for (i in 0 until it1.size) {
                            bannerList.add(it1[i].imgUrl)

                        }
                        banner_main.setImages(bannerList)
                        banner_main.setOnBannerListener(object : OnBannerListener {
                            override fun OnBannerClick(position: Int) {
                                // Only banners whose type is 9 react to a click, by routing to the
                                // coupon page with type "community".
                                if (it1[position].type == 9) {
                                    ARouter.getInstance().build("/community/Coupon")
                                        .withString("type", "community").navigation();

                                }
                            }
                        })
                        banner_main.start()
                    }
                )
                // merchantId must be set before the product request below, which sends it.
                merchantId = communityeanNew.merchantInfo.id
                page = 1
                viewModel.getMainProduct(
                    merchantId,catId,page
                ).observe(
                    this@CommunityMainFragment,
                    Observer<ProductData> { 
                        if (it == null||it.resultList.isEmpty()) {
                            return@Observer
                        }
                        mainProducts.clear()
                        mainProducts.addAll(it.resultList)
                        // On a non-empty first page a new adapter replaces any earlier one on each
                        // initData, including one built by a refresh.
                        adapter =
                            CommunityMainProductAdapter(viewModel, this,  mainProducts)



                        rv_main_product.adapter = adapter

                    }
                )
                // Saved before the empty-list check, so the merchant id is stored even when no
                // community is listed.
                MmkvHelper.getInstance().putObject(Constant.MERCHANT_ID, merchantId)
                // list[0] is the default community; an empty list stops here.
                if (communityeanNew.list.isEmpty()) {
                    return@Observer
                }
                var name: String? = communityeanNew.list[0].community.name
                // address starts from list[0] and, like name, id and headId, is updated by the
                // match below.
                address = communityeanNew.list[0].address
                var notice: String? = communityeanNew.merchantInfo.noticeDesc
                var id: Long = communityeanNew.list[0].communityId
                var headId: Int = communityeanNew.list[0].communityHead.id
                // Every entry with a matching communityId overwrites the defaults, so with
                // duplicates the last match wins; if none match, the list[0] values stay.
                if (communityId != 0L) {
                    for (item in communityeanNew.list) {
                        if (communityId == item.communityId) {
                            name = item.community.name
                            address = item.address
                            id = item.communityId
                            headId = item.communityHead.id
                        }
                    }
                }
                // The chosen community's fields are shown and saved so that other screens can read
                // them from MMKV.
                bt_main_community.text = name
                MmkvHelper.getInstance().putObject(Constant.COMMUNITY_NAME, name)
                MmkvHelper.getInstance().putObject(Constant.COMMUNITY_NOTICE, notice)
                MmkvHelper.getInstance().putObject(Constant.COMMUNITY_ADDRESS, address)
                MmkvHelper.getInstance().putObject(Constant.COMMUNITY_ID, id)
                MmkvHelper.getInstance().putObject(Constant.COMMUNITY_HEAD_ID, headId)
                MmkvHelper.getInstance().putObject(Constant.MERCHANT_ID, communityeanNew.merchantInfo.id)
                MmkvHelper.getInstance().putObject(Constant.MERCHANT_NAME, communityeanNew.merchantInfo.name)
                MmkvHelper.getInstance().putObject(Constant.COMPANY_ID, communityeanNew.merchantInfo.companyId)
            }
        )
    }

    // The picker result only changes the button label; the data is not reloaded here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The "CommunityName" extra from the picker becomes the label text.
                bt_main_community.text = data!!.getStringExtra("CommunityName")
            }
        }
    }

    override fun layoutId() = R.layout.fragment_main


    override fun onRetryBtnClick() {
    }

    // Implemented by the host to react when a category is tapped in the type grid.
    interface onSwitchListener {
        fun onSwitch()
    }
}
