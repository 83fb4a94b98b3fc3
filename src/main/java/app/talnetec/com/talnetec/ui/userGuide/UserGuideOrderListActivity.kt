/*
 * Lists guide settlement records as a paged list that is rebuilt on every resume. A new
 * SettleMentDataSounce feeds each PagedList, with page loads run on one background thread and
 * results delivered on the main thread through UserGuideOrderListExecutor. Each build gets a new
 * adapter, and tapping a row opens the wallet details route with that row's id and status. The
 * shared fetch executor lives as long as the activity and is shut down in onDestroy.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.SettleMentDataSounce
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.adapter.UserGuideOrderListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.Executors

@Route(path = "/userguid/CrashWalletList")
class UserGuideOrderListActivity  : BaseActivity<UserGuideViewModle, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_user_guide_order_list
    }
    private lateinit var adapter :UserGuideOrderListAdapter
    /**
     * Pages of 10 items, first load also sized 10; the next page is requested once the user
     * scrolls within 5 items of the end, and without placeholders the list grows only as pages
     * arrive.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(10)
            .setPrefetchDistance(5)
            .setInitialLoadSizeHint(10)
            .setEnablePlaceholders(false)
            .build()

    /**
     * A single thread makes page fetches run one after another; every PagedList built here shares
     * it.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(1)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_green)
                .titleBar(findViewById<Toolbar>(R.id.toolbar))
                .init()
        findViewById<TextView>(R.id.tv_title).text="导游结算单"
        findViewById<ImageView>(R.id.bt_back).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.ry_userguide_orderList).layoutManager=LinearLayoutManager(this@UserGuideOrderListActivity.applicationContext)
     }

    override fun onRetryBtnClick() {
    }

     override fun initData() {
     }

    override fun onResume() {
        super.onResume()
        // Rebuilding on each resume restarts from the first page, so returning from the details
        // screen shows current data.
        initData2()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the fetch thread once the activity is gone; any later page fetch would be rejected
        // by the executor.
        fetchExecutor.shutdown()
    }

    @SuppressLint("RestrictedApi")
    private fun initData2() {
        showLoading()
        // Each PagedList gets its own data source, since a new list is built on every resume.
        val dataSource = SettleMentDataSounce()
        val list = PagedList.Builder(dataSource ,config)
                .setNotifyExecutor(UserGuideOrderListExecutor)
                .setFetchExecutor(fetchExecutor)
                .build()
        val onClickListener = object :UserGuideOrderListAdapter.onClickListener {
            override fun onClick(id:Int,status:Int) {
                // Both values travel as int extras named "id" and "status".
                ARouter.getInstance().build("/userguid/WalletDetails").withInt("id",id).withInt("status",status).navigation()
            }
        }
        adapter = UserGuideOrderListAdapter(applicationContext,onClickListener)
        adapter.submitList(list)
        adapter.notifyDataSetChanged()
        showContent()
        findViewById<RecyclerView>(R.id.ry_userguide_orderList).adapter=adapter
    }
}
