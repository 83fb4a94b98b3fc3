/*
 * Lists addable products in a paged RecyclerView and adds the tapped one to the current live room.
 * initData builds a PagedList from AddLiveProductDataSouce, which loads on a single background
 * thread and notifies on the main thread, and submits it to the adapter. It also observes the view
 * model's live id into liveId. A tap first observes the product's spec, then calls addProducts
 * with liveId and the tapped id. When that result arrives, it shows a toast and dismisses any open
 * dialog.
 */
package app.talnetec.com.talnetec.ui.live

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.live.adapter.LiveAddGoodAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.example.mylive.bean.Product
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.Executors

class LiveAddGoodActivity : BaseActivity<LiverViewModle,ViewDataBinding>() {
    /**
     * 初始化一个分页的列表
     */
    private val config = PagedList.Config.Builder()
        //一页显示多少项
        .setPageSize(10)
        //距离剩余多少开始请求数据
        .setPrefetchDistance(5)
        //首次请求多少项
        .setInitialLoadSizeHint(10)
        // 是否启用占位符
        .setEnablePlaceholders(false)
        .build()
    /**
     * Stays 0 until the live id observer in initData delivers a non-null value.
     */
    var liveId: Long = 0
    private var productId: Int = 0
    private var adapter = LiveAddGoodAdapter( object : LiveAddGoodAdapter.onAddListener{
        override fun onClick(id: Int) {

          // viewModel is read when the tap happens, not when the adapter is built during field
          // initialization.
          viewModel.getProductSpec(id).observe(this@LiveAddGoodActivity, Observer {
              productId = id

              viewModel.addProducts(liveId,productId).observe(this@LiveAddGoodActivity, Observer{
                  ToastUtils.showShort("添加成功")
                  dialog?.dismiss()
              })
          })
        }

    })
    var dialog: MaterialDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.transparent)
            .init()
        findViewById<TextView>(R.id.tv_title).setText("添加商品")
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        findViewById<RecyclerView>(R.id.rv_addGood_good).layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.rv_addGood_good).adapter = adapter
    }

    override fun initData() {
        var viewModel = this.viewModel
        var list: PagedList<Product> =
            PagedList.Builder(AddLiveProductDataSouce(), config)
                .setNotifyExecutor(MainThreadExecutor)
                .setFetchExecutor(Executors.newFixedThreadPool(1))
                .build()
        adapter.submitList(list)
        viewModel.getLiveId().observe(this, object : Observer<Long>{
            override fun onChanged(t: Long?) {
                if (t != null) {
                    liveId = t
                }
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_live_add_good
    }

    override fun onRetryBtnClick() {

    }

}
