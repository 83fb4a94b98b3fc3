/*
 * Shows the claimable coupons as a paged list and claims one on tap. Each load builds a PagedList
 * over CouponDataSouse for the current type, fetching on a two-thread pool and delivering results
 * on the main thread. After a successful claim the whole list is rebuilt. For the main type the
 * list stays hidden behind the empty view until a "getcoupon" event arrives.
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

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus

import kotlinx.android.synthetic.main.activity_cou_pon_mine.*

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/***
 *   @Description :  领取优惠券 (coupon square): the coupons on offer, paged; a tap claims one.
 *   Route extra "type": "main" for the platform's coupons, otherwise the community's.
 */
class CouPonActivity : BaseActivity<CouponViewModle, ViewDataBinding>() {

    /**
     * Also passed with each claim request.
     */
    private var type: String = "main"

    /**
     * Shared by every list built in loadCoupons and shut down in onDestroy, so new fetch tasks are
     * rejected after the screen closes.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(2)

    /**
     * Pages hold 10 items with no placeholders. The next page is fetched once the user is within 5
     * items of the end, e.g. at item 5 of the first 10.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(10)
        .setPrefetchDistance(5)
        .setInitialLoadSizeHint(10)
        .setEnablePlaceholders(false).build()

    override fun layoutId(): Int = R.layout.activity_cou_pon_mine

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.transparent).titleBar(toolbar)
            .init()
        type = intent.getStringExtra("type") ?: "main"
        tv_title.text = "领取优惠券"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener { finish() }
        tab_layout.visibility = View.GONE
        rv_mineCoupon.layoutManager = LinearLayoutManager(applicationContext)
        // The main data source posts "getcoupon" once its first page has coupons.
        if (type == "main") {
            rv_mineCoupon.visibility = View.GONE
            layout_noCoupon.visibility = View.VISIBLE
        } else {
            layout_noCoupon.visibility = View.GONE
        }
        LiveDatabus.getInstance().with("getcoupon", Int::class.java).observe(this, Observer<Int> {
            rv_mineCoupon.visibility = View.VISIBLE
            layout_noCoupon.visibility = View.GONE
        })
    }

    override fun initData() {
        loadCoupons()
    }

    /** Builds a fresh paged list, so claimed coupons show as claimed. */
    private fun loadCoupons() {
        val pageList = PagedList.Builder(CouponDataSouse(type), config)
            .setNotifyExecutor(Executor { Handler(Looper.getMainLooper()).post(it) })
            .setFetchExecutor(fetchExecutor).build()
        val adapter = CouponAdapter(applicationContext, false, object : CouponAdapter.OnclickListener {
            override fun onGetCouPon(id: Int) {
                viewModel.getCouPon(id, type).observe(this@CouPonActivity, Observer {
                    ToastUtils.showShort("领取成功")
                    // Rebuilding replaces the adapter, so the list restarts from the first page.
                    loadCoupons()
                })
            }

            override fun onUseCouPon(id: Int) {
            }
        })
        adapter.submitList(pageList)
        rv_mineCoupon.adapter = adapter
    }

    override fun onRetryBtnClick() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super; pending work in the pool may finish, but nothing new is accepted.
        fetchExecutor.shutdown()
    }
}
