/*
 * Shows one product's detail screen. initView has ARouter fill productId and psId from the intent,
 * then sets up the toolbar, the favorite and buy buttons, and the banner. initData asks the view
 * model for the product and fills the banner, stock, title, price and HTML description from it.
 * Once the product arrives, its id becomes favoriteId and a favorite check sets the favorite
 * button's drawable and delFavoriteId, which the button's handler reads to add or remove the
 * favorite. Both buttons send logged-out users to the login route instead.
 */
package app.talnetec.com.talnetec.ui.commodity

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.utils.loadWebContent
import app.talnetec.com.talnetec.utils.setDrawableLeftGreen
import app.talnetec.com.talnetec.utils.setEnableType
import app.talnetec.com.talnetec.utils.setTextPriceFlag
import app.talnetec.com.talnetec.utils.setToolbar
import app.talnetec.com.talnetec.viewholder.NetViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.router.PassPortUtils
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import kotlinx.android.synthetic.main.activity_commodity_lines_details.*

class CommodityLinesDetailActivity : BaseActivity<CommodityViewModel, ViewDataBinding>() {

    // Assigned in initBanner; the product observer in initData calls setData on it, so initBanner
    // must have run before product info is delivered.
    private lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>

    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, NetViewHolder> = HomeBannerAdapter()

    // Last product delivered by getProductInfo, null until then; onBuy navigates only once this is
    // set.
    internal var mCommodityProductInfo: CommodityProductInfo? = null

    // @JvmField exposes a plain field that the generated Autowired class writes directly; -1
    // remains when the intent has no "productId" extra.
    @JvmField
    var productId = -1

    @JvmField
    var psId = -1L

    // Set to the loaded product's id and passed as the target to both checkFavorite and
    // addFavorite.
    internal var favoriteId = -1
    // Id returned by addFavorite or reported by checkFavorite, and the only id passed to
    // delFavorite.
    internal var delFavoriteId = -1

    override fun layoutId() = R.layout.activity_commodity_lines_details

    override fun initView(savedInstanceState: Bundle?) {
        // Fills productId and psId from intent extras, so it must run before getProductInfo reads
        // them.
        ARouter.getInstance().inject(this)
        //状态栏透明和间距处理
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(false).init()
        ImmersionBar.with(this)
            .titleBar(toolbar).init()
        tv_title.alpha = 0f
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)  //设置返回键的可用性
        }
        toolbar.setNavigationIcon(R.mipmap.back_bg_ground)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        //收藏/取消收藏
        clickDelay(tv_favorite) {
            if (PassPortUtils.newInstance().isLogin()) {
                // The view's selected state picks the direction: unselected adds the favorite and
                // keeps the returned id for later removal; selected deletes using delFavoriteId.
                if (!tv_favorite.isSelected) {
                    viewModel.addFavorite(false, 2, favoriteId)
                        .observe(this, Observer { integer ->
                            tv_favorite.setDrawableLeftGreen(true)
                            delFavoriteId = integer
                        })
                } else {
                    viewModel.delFavorite(false, delFavoriteId)
                        .observe(this, Observer { str ->
                            tv_favorite.setDrawableLeftGreen(false)
                        })
                }
            } else {
                // Without a login neither add nor delete is attempted; the user is routed to the
                // login screen instead.
                ARouter.getInstance().build("/passport/Login").navigation()
            }
        }
        nestedScrollView.setToolbar(toolbar)
        initBanner()
        clickDelay(tv_buy) {
            onBuy()
        }
    }

    private fun initBanner() {
        mBannerViewPager =
            findViewById<View>(R.id.banner_viewpager) as BannerViewPager<HomeBannerBean, NetViewHolder>
        mBannerViewPager.setAdapter(mBannerAdapter)
    }

    override fun onRetryBtnClick() {

    }

    override fun initData() {
        viewModel.getProductInfo(true, productId, psId)
            .observe(this, Observer { commodityProductInfo: CommodityProductInfo? ->
                mCommodityProductInfo = commodityProductInfo
                // The safe call skips the banner and count updates when the view model delivers
                // null.
                commodityProductInfo?.apply {
                    mBannerViewPager.setData(productImgList)
                    tv_stockNum.text = "库存:$stockCount"
                    tv_saleNum.text = "已售:${((saleCount + 123) * (id % 99) * (id % 10))}"
                }
                tv_buy.setEnableType(mCommodityProductInfo!!.stockCount)
                mCommodityProductInfo?.apply {
                    tv_title.text = title
                    tv_title_name.text = title
                    tv_original_price.setTextPriceFlag(retailPrice)
                    loadWebContent(tv_product_detail, productDesc)
                    // The product id doubles as the favorite target, with the same type argument 2
                    // used by addFavorite.
                    favoriteId = id
                    viewModel.checkFavorite(false, 2, favoriteId)
                        .observe(this@CommodityLinesDetailActivity,
                            Observer { favoriteType ->
                                if (favoriteType.isFavorite) {
                                    // Only a favorited result overwrites delFavoriteId; otherwise
                                    // it keeps its previous value.
                                    delFavoriteId = favoriteType.favoriteId
                                }
                                tv_favorite.setDrawableLeftGreen(favoriteType.isFavorite)
                            })
                }
            })
    }

    private fun onBuy() {
        if (PassPortUtils.newInstance().isLogin()) {
            // Tapping buy before the product has loaded does nothing; once loaded, the whole
            // product object is passed as a serializable extra with isSingle set to true.
            if (mCommodityProductInfo != null) {
                ARouter.getInstance().build("/calender/LinesCalender")
                    .withBoolean("isSingle", true)
                    .withSerializable("productInfo", mCommodityProductInfo).navigation()
            }
        } else {
            ARouter.getInstance().build("/passport/Login").navigation()
        }
    }
}
