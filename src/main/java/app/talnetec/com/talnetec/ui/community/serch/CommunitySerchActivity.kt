/*
 * Searches products by name and shows the results in a paged RecyclerView. Tapping the search
 * button hides the keyboard and reads the trimmed text. When that text is not empty, the click
 * builds a fresh PagedList over a new CommunityProductSerchDataSouce and gives it to the adapter.
 * Page fetches run on a two-thread pool, Paging notifications are posted to the main looper, and
 * the pool is shut down in onDestroy.
 */
package app.talnetec.com.talnetec.ui.community.serch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunitySerchProductAdapter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.Executors

class CommunitySerchActivity : BaseActivity<CommunitySerchViewModle, ViewDataBinding>() {

    private lateinit var serchProductAdapter: CommunitySerchProductAdapter
    /**
     * One pool serves every PagedList built by this screen, so successive searches share its two
     * threads.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(2)

    override fun layoutId() = R.layout.activity_community_serch

    /**
     * Page size and initial hint match the fixed 10 items the data source requests per page. A
     * prefetch distance of 8 asks for the next page while the user is still near the end of the
     * loaded items. Placeholders are off, so the list grows only as pages arrive.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(10)
        .setPrefetchDistance(8)
        .setInitialLoadSizeHint(10)
        .setEnablePlaceholders(false)
        .build()

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()

        findViewById<ImageView>(R.id.bt_back).setOnClickListener { finish() }

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "商品搜索"

        val ryProduct = findViewById<RecyclerView>(R.id.ry_serch_Product)
        ryProduct.layoutManager = LinearLayoutManager(applicationContext)
        // The adapter receives the screen's ViewModel and this activity.
        serchProductAdapter = CommunitySerchProductAdapter(viewModel, this)
        findViewById<RecyclerView>(R.id.ry_serch_Product).adapter = serchProductAdapter

        val btn_serch = findViewById<TextView>(R.id.bt_serch_serch)

        // Each valid click creates a new data source and list, replacing whatever the previous
        // search showed.
        btn_serch.setOnClickListener {
            hideSoftKeyboard(this)
            val searchEd = findViewById<EditText>(R.id.view_ed_serch)
            val serchname = searchEd.text.toString().trim()

            if(serchname.isNotEmpty()) {

                val pagedList = PagedList.Builder(CommunityProductSerchDataSouce(serchname, 1), config)
                    .setNotifyExecutor {
                        Handler(Looper.getMainLooper()).post { it.run() }
                    }
                    .setFetchExecutor(fetchExecutor)
                    .build()

                serchProductAdapter.submitList(pagedList)

            }else{
                // Empty or blank input only shows a toast; no request is made and the current list
                // is kept.
                ToastUtils.showShort("请输入商品名称")
            }
        }

    }

    /**
     * Works only when some view has focus, because its window token is needed to close the
     * keyboard; otherwise nothing happens.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val view: View? = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onRetryBtnClick() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // After shutdown the pool accepts no new tasks, so lists built here can no longer fetch
        // pages.
        fetchExecutor.shutdown()
    }
}
