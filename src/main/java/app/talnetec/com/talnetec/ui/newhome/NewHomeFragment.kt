/*
 * Home screen that picks a company for the page to show, then fills the banner, extension panel,
 * hot panel, panel-page grid with feed tabs, and seckill strip for that company. initView wires
 * views and listeners, and requestLocation (run on every resume and on each login_success event)
 * sets App.companyId and then calls loadData. loadData subscribes to view-model LiveData, and each
 * observer fills one section. Tab selection shows child feed fragments that loadData rebuilds on
 * each call. companyChosen, App.companyId and the index-aligned lists mTabPageList, fragments and
 * the tabs are state shared by these paths.
 */
package app.talnetec.com.talnetec.ui.newhome

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.talnetec.com.talnetec.App
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.home.HomeViewModel
import app.talnetec.com.talnetec.ui.home.HotPanelBean
import app.talnetec.com.talnetec.ui.home.adapter.GlwGridLayoutManager
import app.talnetec.com.talnetec.ui.home.adapter.HomePanelExtItemAdapter
import app.talnetec.com.talnetec.ui.home.adapter.HomePanelPageItemAdapter
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.newhome.adapter.CarouselAdapter
import app.talnetec.com.talnetec.ui.newhome.adapter.HotPanelAdapter
import app.talnetec.com.talnetec.ui.newhome.fragment.HomeFeedsListFragment
import app.talnetec.com.talnetec.ui.newhome.helper.ItemSnapHelper
import app.talnetec.com.talnetec.ui.newhome.helper.SyncScrollHelper
import app.talnetec.com.talnetec.viewholder.NetViewHolder
import app.talnetec.com.talnetec.ui.community.adapter.SkillAdapter
import app.talnetec.com.talnetec.ui.community.seckill.SeckillListActivity
import app.talnetec.com.talnetec.ui.community.seckill.bean.ProductSeckill
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.base.utils.GDLocationUtil
import com.talnetec.common.adapter.BaseBannerAdapter
import com.talnetec.common.expand.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.king.zxing.CaptureActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_new_home.*
import pub.devrel.easypermissions.EasyPermissions

class NewHomeFragment : BaseFragment<HomeViewModel,ViewDataBinding>() {

    /**
     * Extra key for the title that startScan passes to the scanner activity.
     */
    val KEY_TITLE = "key_title"

    /**
     * Extra key for the continuous-scan flag that startScan passes to the scanner activity.
     */
    val KEY_IS_CONTINUOUS = "key_continuous_scan"

    /**
     * Request code for CompanyListActivity, matched in onActivityResult.
     */
    val REQUEST_COMPANY = 2

    /**
     * Never reassigned in this class, so every scan is started with the continuous flag false.
     */
    private var isContinuousScan = false

    /**
     * Latitude from the last fix with latitude > 0, and 0.0 until one arrives; sent with longitude
     * to CompanyListActivity when the city label is tapped.
     */
    var latitude = 0.0

    var longitude = 0.0

    /**
     * Only the location lookup's observer and a RESULT_OK from the company list set this to true.
     * While it is false, each requestLocation outcome may overwrite App.companyId.
     */
    var companyChosen = false

    /**
     * Assigned in initView and read by the banner observer in loadData. Because it is lateinit,
     * loadData must not run before initView.
     */
    private lateinit var carouselViewPager: ViewPager2

    /**
     * Receives the banner list in loadData. The indicator is bound to carouselViewPager, which
     * shows this adapter.
     */
    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, *> = CarouselAdapter()

    override fun layoutId() = R.layout.fragment_new_home

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 默认沉浸栏
        ImmersionBar.setTitleBar(this, toolbar)
        // A sticky subscription also delivers an event posted before this call. So a login that
        // already happened still triggers requestLocation, on top of the call from onResume.
        LiveDatabus.getInstance().withSticky("login_success", Boolean::class.java)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    requestLocation()
                }
            })
        val helper = SyncScrollHelper(this)
        // 初始化布局
        helper.initLayout()
        // 同步及支持下拉刷新
        helper.syncRefreshPullDown(main_refresh_layout)

        // Banner
        val viewPager2 = home_carousel_view.viewPager2

        carouselViewPager = viewPager2

        viewPager2.adapter = mBannerAdapter

        // 搜索到搜索界面
        main_search_layout.apply {
            clickDelay {
                ARouter.getInstance().build("/search/Search").navigation()
            }
        }


        // Pull-to-refresh reloads every section for the current App.companyId without re-reading
        // the location.
        main_refresh_layout.setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                loadData()
            }
        })


        iv_title_scan.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                Dexter.withContext(context)
                    .withPermissions(Manifest.permission.CAMERA)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            startScan(CaptureActivity::class.java,"扫一扫")
                        }
                        // When the system wants a rationale shown, the dialog decides through the
                        // token whether the camera request goes on or is cancelled.
                        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                            Log.e("map","onPermissionRationaleShouldBeShown-----")
                            showPermissionRationale(token!!);
                        }
                    }).check()
            }
        })

        initTabView()

        initCity()

        initPanelExt()

        initPanelPage()

        setLoadSir(main_refresh_layout)

    }

    /**
     * Left empty; data loading starts from requestLocation instead.
     */
    override fun lazyLoadData() {

    }

    override fun onResume() {
        super.onResume()
        requestLocation()
    }

    /**
     * Chooses the company whose data the home page loads. With GPS off or no fine-location
     * permission, it falls back to company 1 unless a company is already set. Otherwise the
     * company comes from the current coordinates. Runs on every onResume and after each login_success event.
     */
    private fun requestLocation(){
        val context = context

        // Needs an attached fragment. With a null context, the safe call yields null and the cast
        // to the non-null LocationManager throws.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked. Network-based location being on does not count.
        val ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!ok){
            //未开启位置信息
            if(!companyChosen) {
                // Fallback company 1 is stored in App and in MMKV under "glw-company", and the
                // default city label is shown. companyChosen stays false, so a later resume with
                // GPS and permission can still replace it.
                App.companyId = 1
                MmkvHelper.getInstance().putObject("glw-company",1)
                tv_city.text = "山水遵化"
                loadData()
            }
        }else {
            // The permission is only checked here, never requested. Without it the fallback
            // company is used.
            if(!EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)){
                if(!companyChosen) {
                    App.companyId = 1
                    MmkvHelper.getInstance().putObject("glw-company",1)
                    tv_city.text = "山水遵化"
                    loadData()
                }
            }else {
                // The callback releases the location client first. A latitude of 0 or below is
                // treated as a failed fix, so a position south of the equator also takes the
                // fallback branch.
                GDLocationUtil.getLocation(object : GDLocationUtil.MyLocationListener {
                    override fun result(p0: AMapLocation) {
                        GDLocationUtil.destroy()
                        if(p0.latitude > 0){
                            latitude = p0.latitude
                            longitude = p0.longitude

                            // companyChosen becomes true after the first company lookup by location
                            // succeeds or a company is chosen by hand. Later resumes still read the position but skip
                            // the lookup, which keeps a company chosen by hand from being
                            // replaced.
                            if(!companyChosen) {
                                // getHomeCompany is called and observed again on each resume until
                                // a result arrives. The observer then stores the returned id and
                                // nickName, and t!! throws if the value is null.
                                val result = viewModel.getHomeCompany(false,latitude, longitude)
                                result.observe(this@NewHomeFragment, object : Observer<HomeCompanyItem> {
                                    override fun onChanged(t: HomeCompanyItem?) {
                                        companyChosen = true
                                        App.companyId = t!!.id
                                        MmkvHelper.getInstance().putObject("glw-company",t.id)
                                        tv_city.text = t.nickName
                                        loadData()
                                    }
                                })
                            }
                        }else {
                            // 获取经纬度出现异常使用默认公司
                            if(!companyChosen) {
                                App.companyId = 1
                                MmkvHelper.getInstance().putObject("glw-company",1)
                                tv_city.text = "山水遵化"
                                loadData()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Offers a shortcut to the system location-source settings. Request code 0 is not handled by
     * onActivityResult, so returning from settings changes nothing until the next onResume runs
     * requestLocation.
     */
    private fun openGPSDialog(){
        AlertDialog.Builder(context)
            .setTitle("请打开GPS连接")
            .setIcon(R.mipmap.icon_address)
            .setMessage("为了提高定位的准确度，更好的为您服务，请打开定位服务")
            .setPositiveButton("设置",
                DialogInterface.OnClickListener { dialog, which ->
                    // 转到手机设置界面，用户设置GPS
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                })
            .setNeutralButton("取消",DialogInterface.OnClickListener(){ di, i -> di?.dismiss() })
            .show()
    }

    /**
     * Both buttons dismiss the dialog before acting on the token. The dismiss listener also
     * cancels the request when the dialog is closed by other means, such as the back key.
     */
    fun showPermissionRationale(token: PermissionToken) {
        AlertDialog.Builder(context)
        .setTitle(R.string.permission_rationale_title)
        .setMessage(R.string.permission_rationale_message)
        .setNegativeButton(android.R.string.cancel, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                                    di!!.dismiss();
                                    token.cancelPermissionRequest();
                                }
        })
        .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                    di!!.dismiss();
                    token.continuePermissionRequest();
                }
        } )
        .setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                    token.cancelPermissionRequest();
                }
        })
        .show()
    }

    fun startScan(cls: Class<*>, title: String) {
        // Custom enter and exit animations are passed as the options bundle of the scanner launch.
        val anim = ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.`in`, R.anim.out)
        val intent = Intent(context, cls)
        intent.putExtra(KEY_TITLE, title)
        intent.putExtra(KEY_IS_CONTINUOUS, isContinuousScan)
        // The scanner is started through the activity with the request code MainActivity handles.
        val mainActivity = context as MainActivity
        ActivityCompat.startActivityForResult(mainActivity, intent, mainActivity.REQUEST_CODE_SCAN, anim.toBundle())
    }


    private fun initCity(){
        tv_city.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Coordinates are 0.0 if no usable fix has arrived yet.
                val intent = Intent(activity, CompanyListActivity::class.java)
                intent.putExtra("latitude",latitude)
                intent.putExtra("longitude",longitude)
                startActivityForResult(intent,REQUEST_COMPANY)
            }
        })
    }

    /**
     * A RESULT_OK from the company list (REQUEST_COMPANY) updates the city label from the
     * "company" extra and reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored here and only reach the
        // superclass.
        if(requestCode == REQUEST_COMPANY && resultCode == Activity.RESULT_OK){
            companyChosen = true
            tv_city.text = data?.getStringExtra("company")
            loadData()
        }
    }


    /**
     * Two-row horizontal grid of all panel pages. Its scroll position is mirrored on seekBar,
     * which loadData shows only for more than 10 pages.
     */
    private fun initPanelPage(){
        seekBar.setPadding(0,0,0,0)
        seekBar.setThumbOffset(0)


        rv_panel_page_view.setHasFixedSize(true)
        rv_panel_page_view.setAdapter(homePanelPageItemAdapter)
        rv_panel_page_view.setLayoutManager(
            androidx.recyclerview.widget.GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL,false)
        )

        val helper = ItemSnapHelper(rv_panel_page_view);
        rv_panel_page_view.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            //把横向滚动进度同步到 seekBar
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Same threshold as loadData: with 10 or fewer pages seekBar is hidden, so nothing
                // is updated.
                if(mPanelPageList.size <= 10) return
                val total = recyclerView.computeHorizontalScrollRange()
                val rvWidth = recyclerView.computeHorizontalScrollExtent()
                val offset = recyclerView.computeHorizontalScrollOffset()
                // The seekBar range is the scrollable distance. For example, a range of 3000 with
                // an extent of 1080 gives max 1920, and an offset of 960 puts the thumb halfway.
                seekBar?.max = total - rvWidth;
                // onScrolled is also called with dx 0 after a layout change, and then the bar is
                // reset to the start.
                if (dx == 0)
                    seekBar?.progress = 0;
                else
                    seekBar?.progress = offset;
            }
        })

    }

    private fun initTabView(){
        tab_layout.addOnTabSelectedListener(object  : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position;
                // The position indexes both mTabPageList and fragments, which loadData fills in
                // the same pass as the tabs. The size check skips a selection that has no matching
                // entry.
                if(mTabPageList.size > position){
                    // Stored so that switchFragment can hand this id to the fragment as "osId"
                    // when it is first added.
                    mPanelPageId = mTabPageList.get(position).id
                    switchFragment(fragments.get(position))
                }
            }


        })
    }

    private val homePanelExtItemAdapter: HomePanelExtItemAdapter = HomePanelExtItemAdapter()

    /**
     * Three-column grid with scrolling turned off, so every extension item is laid out at once.
     */
    private fun initPanelExt(){
        val gridLayoutManager = GlwGridLayoutManager(context, 3)
        //设置为false禁止滑动就好啦
        gridLayoutManager.setScrollEnabled(false)
        rv_panel_ext_view.setHasFixedSize(true)
        rv_panel_ext_view.setLayoutManager(gridLayoutManager)
        rv_panel_ext_view.setAdapter(homePanelExtItemAdapter)
    }

    private val homePanelPageItemAdapter = HomePanelPageItemAdapter()

    /**
     * Feed fragments in tab order: fragments[i] belongs to tab i and to mTabPageList[i].
     */
    var fragments = ArrayList<Fragment>()

    /**
     * Every panel page from the last load, including those left out of the tabs. It backs the
     * horizontal page grid and the 10-item seekBar threshold.
     */
    var mPanelPageList = mutableListOf<HomePanelPage>()

    /** The pages that have a tab, in tab order. */
    private val mTabPageList = mutableListOf<HomePanelPage>()

    /**
     * Fragment now shown in fl_content_view. It is null after each reload, until a tab is
     * selected.
     */
    private  var currentFragment: Fragment? = null

    private var mPanelPageId = -1

    /**
     * Starts five requests for App.companyId, each observed with this fragment as owner. Every
     * call registers new observers on whatever LiveData the view model returns.
     */
    fun loadData(){
        val homeBanner = viewModel.getBanner(true, App.companyId)
        homeBanner.observe(this, object : Observer<List<HomeBannerBean>> {
            override fun onChanged(it: List<HomeBannerBean>?) {
                // it!! throws on a null list. The indicator appears only for two or more banners.
                // For example, 3 banners get an indicator sized 3, while 1 banner makes it
                // INVISIBLE but keeps its space.
                if(it!!.size > 1){
                    home_carousel_indicator.setViewPager2(carouselViewPager, it.size)
                    home_carousel_indicator.requestLayout()
                    home_carousel_indicator.visibility = View.VISIBLE
                }else{
                    home_carousel_indicator.visibility = View.INVISIBLE
                }


                mBannerAdapter.setData(it)

                mBannerAdapter.notifyDataSetChanged()
            }
        })

        viewModel.getHomePanelExt(true,App.companyId).observe(this,object : Observer<List<HomeBannerBean>>{
            override fun onChanged(list: List<HomeBannerBean>?) {
                // The elvis binds tighter than the comparison, so a null list counts as size 0 and
                // hides both the image and the grid.
                if(list?.size ?: 0 > 0){
                    iv_home_top.visibility = View.VISIBLE
                    rv_panel_ext_view.visibility = View.VISIBLE
                    homePanelExtItemAdapter.setNewInstance(list?.toMutableList())
                }else{
                    rv_panel_ext_view.visibility = View.GONE
                    iv_home_top.visibility = View.GONE
                }
            }

        })



        var hotPanelPage = viewModel.getHotPanelPage(App.companyId)
        hotPanelPage.observe(this, object : Observer<ArrayList<HotPanelBean>>{
            override fun onChanged(t: ArrayList<HotPanelBean>?) {

                if (t!=null && t.size>0){
                    // The layout manager and adapter are replaced on every non-empty result, in a
                    // two-column grid.
                    ry_hotpanel.layoutManager = GridLayoutManager(context,2)
                    ry_hotpanel.adapter = HotPanelAdapter(t)
                    ry_hotpanel.visibility = View.VISIBLE
                }else{
                    ry_hotpanel.visibility =View.GONE
                }
            }

        })




        val result = viewModel.getHomePanelPage(true,App.companyId)
        result.observe(this, object : Observer<ListData<HomePanelPage>>{
            override fun onChanged(t: ListData<HomePanelPage>?) {
                // A null or empty result list hides the top bar, tabs and content area together.
                if(t?.resultList?.size ?: 0 > 0) {
                    new_home_content_top.visibility  = View.VISIBLE
                    tab_layout.visibility = View.VISIBLE
                    fl_content_view.visibility = View.VISIBLE
                }else{
                    new_home_content_top.visibility  = View.GONE
                    tab_layout.visibility = View.GONE
                    fl_content_view.visibility = View.GONE
                }
                mPanelPageList.clear()
                mPanelPageList.addAll(t!!.resultList)

                // More than 10 pages makes the grid wider than its view, so the scroll bar is
                // shown. This matches the threshold in onScrolled.
                if(mPanelPageList.size > 10){
                    seekBar.visibility = View.VISIBLE
                }else {
                    seekBar.visibility = View.GONE
                }
                homePanelPageItemAdapter.setNewInstance(mPanelPageList)
                homePanelPageItemAdapter.notifyDataSetChanged()
                // Old feed fragments are removed first. Otherwise every reload would add another
                // set into fl_content_view.
                if (fragments.isNotEmpty()) {
                    val removeTransaction = childFragmentManager.beginTransaction()
                    for (old in fragments) {
                        if (old.isAdded) removeTransaction.remove(old)
                    }
                    removeTransaction.commit()
                }
                // Cleared so that switchFragment does not try to hide a fragment that was just
                // removed.
                currentFragment = null
                fragments.clear()
                mTabPageList.clear()
                tab_layout.removeAllTabs()


                if (mPanelPageList != null) {
                    for (item in mPanelPageList) {
                        // Three named pages stay in the grid but get no tab or feed fragment. For
                        // example, with pages A, an excluded one, and B, tab 0 is A with
                        // fragments[0], and tab 1 is B with fragments[1].
                        if(item.name !="生鲜"&&item.name !="图文小视频"&&item.name !="旅游指南"){
                            fragments.add(HomeFeedsListFragment(item.id))
                            mTabPageList.add(item)
                        }
                    }

                    for (item in mPanelPageList) {
                        if(item.name !="生鲜"&&item.name !="图文小视频"&&item.name !="旅游指南"){
                            // Same filter as the loop above, keeping tab indexes aligned. The
                            // first tab added to an empty TabLayout is selected, which fires
                            // onTabSelected and shows fragments[0].
                            tab_layout.addTab(tab_layout.newTab().setText(item.name))
                        }
                    }
                }

                // Scrolls the tab strip back to its start after the tabs are rebuilt.
                tab_layout.scrollTo(0,0)
            }
        })

        //查询秒杀
        viewModel.getSkillList(App.companyId).observe(this,object : Observer<ArrayList<SkillProductBeanItem>>{
            override fun onChanged(list: ArrayList<SkillProductBeanItem>?) {
                try {
                    // A null or empty list makes list!![0] throw, which the catch handles. The
                    // selected product id is not used: both an item tap and the button open the
                    // full seckill list for App.companyId.
                    val skillAdapter = SkillAdapter(context,list!![0].productSeckillList as ArrayList<ProductSeckill>,
                        object : SkillAdapter.SkillSelectListener{
                            override fun onSelect(productSeckillid: Int) {
                                startActivity(Intent(context, SeckillListActivity::class.java).apply {
                                    putExtra("companyId", App.companyId)
                                    putExtra("isCompany", false)
                                })
                            }
                        })
                    gridview_main_seckill.setAdapter(skillAdapter, 1,3)
                    gridview_main_seckill.seekBar.visibility = View.GONE
                    bt_communityMain_seckill.apply {
                        clickDelay {
                            startActivity(Intent(context,SeckillListActivity::class.java).apply {
                                putExtra("companyId", App.companyId)
                                putExtra("isCompany", false)
                            })
                        }
                    }
                }catch (e: Exception){
                    // Any failure while building the strip, including having no seckill data, only
                    // hides the entry button.
                    bt_communityMain_seckill.visibility = View.GONE
                }
            }
        })


        // Runs right after the requests are subscribed, so the refresh indicator stops before the
        // data arrives.
        main_refresh_layout.finishRefresh()
    }



    /**
     * The first selection of a fragment hides the current one and adds the new fragment with its
     * "osId" argument taken from mPanelPageId. Later selections only hide and show. Re-selecting
     * the visible fragment does nothing.
     */
    private fun switchFragment(fragment: Fragment) {
        if (currentFragment === fragment)
            return
        val fragmentTransaction = childFragmentManager.beginTransaction()
        //设置切换动画（注意：必须在add、hide前调用）
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (!fragment.isAdded) {
            currentFragment?.let {
                fragmentTransaction.hide(it);
            }
            var args = Bundle()
            args.putInt("osId", mPanelPageId)
            fragment.setArguments(args);
            fragmentTransaction.add(R.id.fl_content_view, fragment, fragment.javaClass.name);
        } else {
            fragmentTransaction.hide(currentFragment!!).show(fragment);
        }
        currentFragment = fragment;
        fragmentTransaction.commit();
    }

    /**
     * Left empty, so the retry button triggers nothing here.
     */
    override fun onRetryBtnClick() {
    }
}
