/*
 * Shows the user's own coupons as a paged list under three tabs: all, unused and expired. initView
 * styles the bar and sets the title. It reads the routed type extra through ARouter injection,
 * then registers a tab listener so that each selected tab builds a new CouponMineDataSouse and
 * PagedList from its position and type. initData does the same build for position 0. Every
 * PagedList loads pages on the shared fetchExecutor and posts its updates to the main thread, and
 * that executor is shut down in onDestroy.
 */
package app.talnetec.com.talnetec.ui.coupon

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R

import com.alibaba.android.arouter.launcher.ARouter
import com.android.tu.loadingdialog.LoadingDailog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_cou_pon_mine.*

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/***
 *   @Description :  我的优惠券
 */
class CouPonMineActivity : BaseActivity<CouponViewModle, ViewDataBinding>() {

    /**
     * Plain field with no accessors, so route injection can write it directly. It stays "main"
     * when no type extra is passed.
     */
    @JvmField
    var type: String="main"   // 默认主页进入的

    //分页配置
    val config = PagedList.Config.Builder()
        .setPageSize(10)
        .setPrefetchDistance(5)
        .setInitialLoadSizeHint(10)
        .setEnablePlaceholders(false).build()

    /**
     * Tab titles in display order. A tab's index in this list is the position that initData2
     * receives.
     */
    private val orderRetreat = arrayListOf("全部", "未使用", "已过期")
    /**
     * Shared by every PagedList this activity builds, so at most two page loads run at once.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(2)
    override fun layoutId(): Int {

        return R.layout.activity_cou_pon_mine
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Gives a transparent status bar with dark icons. titleBar pads the toolbar so it is not
        // drawn under the status bar.
        ImmersionBar.with(this).keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.transparent).titleBar(toolbar)
            .init()

        // Must run before the tabs are added, because the first tab selection already builds a
        // data source from type.
        ARouter.getInstance().inject(this)
        tv_title.text = "我的优惠券"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener { finish() }
        rv_mineCoupon.layoutManager = LinearLayoutManager(applicationContext)
        //添加Tabs
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabUnselected(p0: TabLayout.Tab?) {}

            // Each selection replaces the list and adapter and loads the chosen tab from its first
            // page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.e("teb   " + tab.position)
                initData2(tab.position)

            }
        }
        )


        //添加标题
        for (item in orderRetreat) {
            // The listener is registered above, before these tabs are added. The first addTab
            // selects its tab, so it already reaches initData2(0).
            tab_layout.addTab(tab_layout.newTab().setText(item))

        }
        // If addTab has already selected tab 0, this counts as a reselect, which the empty
        // onTabReselected ignores.
        tab_layout.getTabAt(0)?.select()   //默认选第一个


    }


    override fun onRetryBtnClick() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the pool accepts no new page loads. Loads already queued may still finish.
        fetchExecutor.shutdown()
    }


    /**
     * Builds the list for tab position i, and both i and type go to CouponMineDataSouse. The
     * shared config asks for 10 items first and pages of 10. It requests the next page once the
     * user scrolls within 5 items of the end. With placeholders off, the list holds only loaded
     * rows.
     */
    private fun initData2(i: Int) {
        val dailog = LoadingDailog.Builder(this)
            .setMessage("加载中...")
            .setCancelable(false)
            .setCancelOutside(false)
            .create()
        dailog.show()

        val mDataSource = CouponMineDataSouse(i, type)
        val pageList = PagedList.Builder(
            mDataSource, config
        )
            .setNotifyExecutor(object : Executor{    //主线程回调
                // PagedList callbacks are posted to the main looper, because the adapter and
                // RecyclerView may only be changed on the main thread.
                override fun execute(runnable: Runnable) {
                    Handler(Looper.getMainLooper()).post {
                        runnable.run()
                    }
                }

            })
            .setFetchExecutor(fetchExecutor).build()

        val listener = object : CouponAdapter.OnclickListener {
            override fun onGetCouPon(id: Int) {

            }

            override fun onUseCouPon(id: Int) {
                ToastUtils.showShort("使用优惠券跳转")
            }

        }


        // true selects the owned-coupon rows, which show validity dates, status text and a use
        // button.
        val adapter = CouponAdapter(applicationContext, true, listener)
        adapter.submitList(pageList)
        rv_mineCoupon.adapter = adapter
        dailog.dismiss()

        // Switches the empty state: a positive count on the "coupon" channel shows the list, and
        // zero or less shows layout_noCoupon. The observer is bound to this activity's lifecycle.
        LiveDatabus.getInstance().with("coupon", Int::class.java).observe(this, Observer<Int> {
            if (it > 0) {
                rv_mineCoupon.visibility = View.VISIBLE
                layout_noCoupon.visibility = View.GONE
            } else {
                rv_mineCoupon.visibility = View.GONE
                layout_noCoupon.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Builds the first tab's list (position 0) with the same config, executors, listener and
     * adapter setup as initData2.
     */
    override fun initData() {
        //加载中
        val dailog = LoadingDailog.Builder(this)
            .setMessage("加载中...")
            .setCancelable(false)
            .setCancelOutside(false)
            .create()
        dailog.show()




        val mDataSource = CouponMineDataSouse(0, type)


        val pageList = PagedList.Builder(
            mDataSource, config
            )

            .setNotifyExecutor(object : Executor{
                override fun execute(runnable: Runnable) {
                    Handler(Looper.getMainLooper()).post {
                        runnable.run()

                    }

                }

            })
            .setFetchExecutor(fetchExecutor).build()


        val listener = object : CouponAdapter.OnclickListener {
            override fun onGetCouPon(id: Int) {

            }

            override fun onUseCouPon(id: Int) {
                ToastUtils.showShort("使用优惠券跳转")
            }

        }


        val adapter = CouponAdapter(
            applicationContext,
            true,
             listener
        )

        adapter.submitList(pageList)
        rv_mineCoupon.adapter = adapter
        dailog.dismiss()


    }
}
