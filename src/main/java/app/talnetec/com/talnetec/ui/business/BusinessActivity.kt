/*
 * Shows a merchant's page: initView wires views and handlers, and initData loads the merchant
 * profile, its favorite status and the first page of its products. Further pages are appended
 * through one shared observer. The productId field is filled from the launch intent by the ARouter
 * injection at the start of initView, and it keys every request, the pay-at-store route and the QR
 * code. The page counter, favoriteId and delFavoriteId are shared between the click, refresh and
 * load-more handlers and the LiveData callbacks that set them.
 */
package app.talnetec.com.talnetec.ui.business

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.business.adapter.CommItemAdapter
import app.talnetec.com.talnetec.ui.commodity.CommodityViewModel
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.home.adapter.GlwGridLayoutManager
import app.talnetec.com.talnetec.utils.loadWebContent
import app.talnetec.com.talnetec.utils.setDrawableLeftWhite

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ViewUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.recyclerview.RecyclerItemDecoration
import com.talnetec.common.router.PassPortUtils
import com.king.zxing.util.CodeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 商家详情
 *
 */


class BusinessActivity : BaseActivity<CommodityViewModel, ViewDataBinding>() {


    /**
     * Left empty, so the retry callback does nothing on this screen.
     */
    override fun onRetryBtnClick() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_business
    }

    /**
     * Set from the intent extra "productId" by inject in initView and stays 0 if that extra is
     * absent; it is also sent as merchantId when the pay-at-store route opens.
     */
    @JvmField
    var productId: Int = 0


    override fun initView(savedInstanceState: Bundle?) {
        // Must run before productId is read, since it copies the launch extra into that field for
        // the handlers and data loads below.
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.tv_title).text = "商家主页"
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GlwGridLayoutManager(this, 2);
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(RecyclerItemDecoration(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), 0, 0))

        // Logged-out users are sent to the login route instead of the payment screen.
        findViewById<Button>(R.id.btnPayAtStore).clickDelay {
            if (PassPortUtils.newInstance().isLogin) {
                ARouter.getInstance().build("/order/PayAtStore").withInt("merchantId", productId).navigation()
            } else {
                ARouter.getInstance().build("/passport/Login").navigation()
            }

        }

        // Chooses add or delete by the view's selected state. Adding sends favoriteId (the
        // merchant's ext.id from initData) and stores the returned integer in delFavoriteId.
        // Deleting sends delFavoriteId, which checkFavorite may also have set.
        findViewById<TextView>(R.id.tv_favorite).setOnClickListener {
            if (PassPortUtils.newInstance().isLogin) {
                findViewById<TextView>(R.id.tv_favorite).run {
                    if (!isSelected) {
                        viewModel.addFavorite(false, 1, favoriteId).observe(this@BusinessActivity, Observer { integer ->
                            findViewById<TextView>(R.id.tv_favorite).setDrawableLeftWhite(true)
                            delFavoriteId = integer
                        })
                    } else {
                        viewModel.delFavorite(false, delFavoriteId).observe(this@BusinessActivity, Observer {
                            findViewById<TextView>(R.id.tv_favorite).setDrawableLeftWhite(false)
                        })
                    }
                }
            } else {
                ARouter.getInstance().build("/passport/Login").navigation()
            }
        }

        // Load-more bumps the page first, so loadData asks for the next one (page 2 after the
        // first load). Refresh resets to 1 and reruns initData, which refetches the profile and
        // favorite state as well as the list.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            page++;
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            page = 1;
            initData()
        }

        // The adapter is a field so the list observer can replace or append its data.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        findViewById<TextView>(R.id.tv_zxing).setOnClickListener {
            showCustomViewDialog()
        }


    }

    /**
     * The profile callback fills the header views, then takes ext.id as favoriteId and checks
     * favorite status with it, so that check waits for the profile. The product list is requested
     * right away, without waiting.
     */
    override fun initData() {
        viewModel.getMerchantExt(false, productId).observe(
            this,
            Observer { ext ->
                CommonBindingAdapters.loadImage_10(
                    findViewById<ImageView>(R.id.iv_header_icon), ext.headImgUrl
                )
                findViewById<TextView>(R.id.tv_business_name).text = ext.name
                findViewById<TextView>(R.id.tv_address).text = ext.address
                findViewById<RatingBar>(R.id.ratingBar).rating = ext.starScore
                findViewById<WebView>(R.id.tv_constant).loadWebContent(ext.introduction)
                favoriteId = ext.id
                viewModel.checkFavorite(false, 1, favoriteId).observe(
                    this@BusinessActivity,
                    Observer { type ->
                        if (type.isFavorite) {
                            // Kept only when already a favorite, so a later tap on the selected
                            // view can delete by this id.
                            delFavoriteId = type.favoriteId;
                        }
                        findViewById<TextView>(R.id.tv_favorite).setDrawableLeftWhite(type.isFavorite)
                    })
            })
        this@BusinessActivity.loadData()
    }


    /**
     * Stays -1 until the merchant profile or a favorite call supplies an id.
     */
    private var favoriteId = -1
    private var delFavoriteId = -1

    var top: View? = null
    /**
     * 1-based page shared by loadData and the list observer, which branches on it to replace or
     * append.
     */
    var page = 1;
    val adapter = CommItemAdapter()
    /**
     * One observer instance handles every getProductList response, so each page goes through the
     * same branching on page.
     */
    val observer = Observer<ListData<CommodityProductInfo>> { data ->
        LogUtils.e("getProductList 11111111111111111111111111")
        val resultList = data.resultList
        // A null or empty page ends both refresh and load-more with no more data and shows the
        // empty state, even when earlier pages are already listed.
        if (resultList == null || resultList.size == 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
            showEmpty();
        } else {
            // Page 1 replaces the list and clears an earlier no-more-data state so load-more works
            // again; later pages append.
            if (page == 1) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
                adapter.setNewInstance(resultList)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
                adapter.addData(resultList)
            }
            // Stops paging once the server reports the last page: currentPage 3 with totalPage 3
            // disables further load-more.
            if (data.currentPage == data.totalPage) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
            }
        }
    }

    /**
     * Requests whatever page holds now, so callers set page before calling.
     */
    private fun loadData() {
        viewModel.getProductList(false, productId, page).observe(this, observer);
    }

    private fun showCustomViewDialog() {
        // The dialog is shown first and the QR image filled in later, because encoding runs on a
        // worker thread and only the view update is posted back to the UI thread. The lifecycle
        // owner ties the dialog to this activity.
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.dialog_zxing_code_view, scrollable = true, horizontalPadding = true)
        dialog.lifecycleOwner(this)
        dialog.show()
        val ivCode = dialog.getCustomView().findViewById<ImageView>(R.id.ivCode)
        Thread(Runnable {
            // 生成二维码图片
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.img_logo)
            val qrBitmap: Bitmap =
                CodeUtils.createQRCode("productId=$productId", 600, bitmap)
            ViewUtils.runOnUiThread {
                CommonBindingAdapters.loadImage_bitmap_20(ivCode, qrBitmap)
            }

        }).start()
    }
}
