/*
 * Shows a product's comments in a vertical list. initView sets up the status bar, the back button,
 * the title and the RecyclerView layout manager. initData asks the view model for the comments of
 * the product id passed in the intent and builds an adapter from each result it gets. The
 * load-state layout's retry click starts the fetch again.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.ProductComment
import app.talnetec.com.talnetec.ui.community.adapter.CommentAdapter
import com.belvetia.community.android.ui.ProductDetails.CommunityProduceDetailsViewModle
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import java.util.ArrayList

class ProductCommentActivity : BaseActivity<CommunityProduceDetailsViewModle, ViewDataBinding>() {

    /**
     * Read once, on first use. An intent without the extra gives 0, and that value is still sent
     * to the view model.
     */
    private val productId: Int by lazy {
        this.intent.getIntExtra("productId", 0)
    }
    /**
     * Assigned only inside the comment observer, so it is not initialised before the first result
     * arrives.
     */
    private lateinit var commentAdapter: CommentAdapter

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)

            .statusBarDarkFont(true, 0.2f)//状态栏字体深色
            .fitsSystemWindows(true)//解决状态栏和布局重叠问题
            .statusBarColor(android.R.color.holo_red_light)//顶部状态栏变色
            .init()
        setLoadSir(findViewById<LinearLayout>(R.id.layout_activity_productDetails))
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_title).text = "商品评论"
        findViewById<RecyclerView>(R.id.rv_comment_Comment).layoutManager =
            LinearLayoutManager(applicationContext)

    }

    override fun initData() {
        viewModel.getProductComments(productId).observe(this, Observer {
            // Each emission builds a new adapter instead of updating the old one, so the list
            // shows only the latest result.
            commentAdapter = CommentAdapter(true, it.resultList as ArrayList<ProductComment>)
            findViewById<RecyclerView>(R.id.rv_comment_Comment).adapter= commentAdapter
        })
    }

    /**
     * Calls initData again, which asks the view model once more and registers another observer on
     * the new LiveData.
     */
    override fun onRetryBtnClick() {
        initData()
    }

    override fun layoutId(): Int {
        return R.layout.activity_product_comment
    }
}
