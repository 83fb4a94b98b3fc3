/*
 * Lists the anchor's live shop products and offers a way to add more. Products are fetched in two
 * steps: the view model first supplies the live id, then the products for that id, which replace
 * the shared list in place. Deleting only shows a message.
 */
package app.talnetec.com.talnetec.ui.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.live.adapter.LiveGoodMangerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.example.mylive.bean.Product
import com.talnetec.base.base.BaseActivity

/**
 * 商品管理: the products of the anchor's live shop; "添加商品" opens [LiveAddGoodActivity] and the list
 * reloads on return.
 */
class LiveGoodManagerActivity : BaseActivity<LiverViewModle, ViewDataBinding>() {
    /**
     * Backs the adapter set in initView; it is always cleared and refilled, never replaced.
     */
    private val products = ArrayList<Product>()

    override fun layoutId() = R.layout.activity_live_good_manager

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "商品管理"
        findViewById<RecyclerView>(R.id.rv_goodManager_good).apply {
            layoutManager = LinearLayoutManager(this@LiveGoodManagerActivity)
            adapter = LiveGoodMangerAdapter(products, object : LiveGoodMangerAdapter.onItemClickListener {
                override fun onDelete(id: Int, position: Int) {
                    ToastUtils.showShort("暂不支持删除商品")
                }
            })
        }
        findViewById<View>(R.id.bt_goodManager_add).setOnClickListener {
            startActivity(Intent(this, LiveAddGoodActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up products added on LiveAddGoodActivity once that
        // screen closes.
        initData()
    }

    override fun initData() {
        viewModel.getLiveId().observe(this) { liveId ->
            if (liveId == null || liveId <= 0) return@observe
            viewModel.getMineProducts(liveId).observe(this) {
                products.clear()
                products.addAll(it)
                // The adapter already holds products, so notifying it is enough.
                findViewById<RecyclerView>(R.id.rv_goodManager_good).adapter?.notifyDataSetChanged()
            }
        }
    }
}
