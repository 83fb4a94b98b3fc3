/*
 * Shows one product's detail screen and routes the user into one of its buying flows. initData
 * loads the product for the injected productId and psId and fills the banner, stock, prices,
 * description web view and favorite icon. It then picks the first spec and calls showView.
 * showView is run again whenever the spec picker changes the spec, and it chooses between a
 * running flash sale, a group buy, a pending flash sale and plain purchase, setting the price, the
 * buy button's label and handler, and any countdown. The three timers are shared state: showView
 * and onDestroy cancel them. The purchase paths either navigate by ARouter route or build a
 * one-item ShopCart for GroupOrderActivity.
 */
package app.talnetec.com.talnetec.ui.commodity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.community.Order
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.ui.order.suborder.GroupOrderActivity
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData
import app.talnetec.com.talnetec.utils.intervalHHMMSS
import app.talnetec.com.talnetec.utils.loadWebContent
import app.talnetec.com.talnetec.utils.setDrawableLeftGreen
import app.talnetec.com.talnetec.utils.setEnableType
import app.talnetec.com.talnetec.utils.setTextPrice
import app.talnetec.com.talnetec.utils.setTextPriceFlag
import app.talnetec.com.talnetec.utils.setTextPriceToPanel
import app.talnetec.com.talnetec.utils.setToolbar
import app.talnetec.com.talnetec.view.BottomSelectDialog
import app.talnetec.com.talnetec.view.GroupAddDialog
import app.talnetec.com.talnetec.view.GroupListDialog
import app.talnetec.com.talnetec.view.ViewFilpperChild
import app.talnetec.com.talnetec.viewholder.NetViewHolder

import com.alibaba.android.arouter.launcher.ARouter
import com.belvetia.community.android.bean.ShopCarProduct
import com.belvetia.community.android.bean.ShopCart
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.router.PassPortUtils
import com.talnetec.lib.sku.specSelect.bean.ProductSpecResponseList
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

import java.util.Timer
import java.util.TimerTask

/**
 * Holds the loaded product, the chosen spec and up to three timers; specBean is first set inside
 * the product observer, so showView, goSkillBuy, GroupAdd and GroupBuy only work after a product
 * has loaded.
 */
class CommoditySpotsDetailActivity : BaseActivity<CommodityViewModel, ViewDataBinding>() {
    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, NetViewHolder> = HomeBannerAdapter()
    /**
     * Null until getProductInfo emits; onBuy and the flash-sale end handler test it for null,
     * while the other purchase methods assert it with !!.
     */
    private var mCommodityProductInfo: CommodityProductInfo? = null
    /**
     * Polls the group-order list while a group-buy spec is shown; a new Timer is made on each
     * group-mode showView call.
     */
    private lateinit var timer: Timer
    /**
     * Kept as a field so the list dialog's own onBuy callback can dismiss it before opening the
     * join dialog.
     */
    private lateinit var dialog: GroupListDialog
    /**
     * Spec whose mode and prices are shown; set to the first spec on load and replaced by the spec
     * picker.
     */
    private lateinit var specBean :ProductSpecResponseList

    /**
     * Copied from the spec's group settings only in the group branch of showView and 0 until then;
     * all three GroupOrderActivity launches pass it as "duration".
     */
    private var duration: Long = 0
    /**
     * Reused by onBuy and the flash-sale end handler, which clear it before adding, so each
     * navigation carries exactly one entry.
     */
    val requestDataList = arrayListOf<RequestBodyData>()
    @JvmField
    var productId: Int = -1

    /**
     * Passed with productId to getProductInfo; -1 stays when the intent has no "psId" extra.
     */
    @JvmField
    var psId: Long = -1
    /**
     * Product id used as the target of checkFavorite and addFavorite.
     */
    private var favoriteId = -1
    /**
     * Favorite record id for delFavorite, taken from addFavorite's result or from checkFavorite
     * when the product is already a favorite.
     */
    private var delFavoriteId = -1
    override fun layoutId() = R.layout.activity_commodity_spots_details
    /**
     * Countdown to the end of a running flash sale.
     */
    private lateinit var msTimer: CountDownTimer
    /**
     * Countdown to the start of a pending flash sale; nullable, so cancelling it needs no
     * isInitialized check.
     */
    private var startTimer: CountDownTimer? = null
    /**
     * Product stock after a load, overwritten by the flash-sale per-user limit in that branch;
     * goSkillBuy sends it as "StockCount".
     */
    private var stockCount: Int = 0
    /**
     * Nothing happens on retry.
     */
    override fun onRetryBtnClick() {
    }

    /**
     * Stops every countdown and the polling timer so no tick or poll touches this activity's views
     * after it is destroyed; the lateinit ones are checked first because they may never have been
     * created.
     */
    override fun onDestroy() {
        if (this::msTimer.isInitialized) {
            msTimer.cancel()
        }
        if (this::timer.isInitialized) {
            timer.cancel()
        }
        startTimer?.cancel()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Fills productId and psId from the intent extras; initData's getProductInfo call needs
        // them set first.
        ARouter.getInstance().inject(this)
        // Makes the status bar transparent with light icons; the next call pads the toolbar so it
        // sits below the status bar.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(false).init()
        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        val titleView = findViewById<TextView>(R.id.tv_title)
        titleView.alpha = 0f
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.back_bg_ground)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // The icon's selected state chooses add or delete; a guest is sent to login instead. The 2
        // given to addFavorite is the same kind value checkFavorite uses, and the id returned by
        // addFavorite is kept so the next tap can delete it.
        findViewById<TextView>(R.id.tv_favorite).clickDelay {
            if (PassPortUtils.newInstance().isLogin()) {
                if (!findViewById<TextView>(R.id.tv_favorite).isSelected) {
                    viewModel.addFavorite(false, 2, favoriteId)
                            .observe(this, Observer {
                                findViewById<TextView>(R.id.tv_favorite).setDrawableLeftGreen(true)
                                delFavoriteId = it
                            })

                } else {
                    viewModel.delFavorite(false, delFavoriteId)
                            .observe(this, Observer {
                                findViewById<TextView>(R.id.tv_favorite).setDrawableLeftGreen(false)
                            })

                }
            } else {
                ARouter.getInstance().build("/passport/Login")
                        .navigation()
            }

        }
        findViewById<NestedScrollView>(R.id.nestedScrollView).setToolbar(findViewById<Toolbar>(R.id.toolbar))
        initBanner()
        // Initial buy handler; showView replaces it with a handler for the chosen spec's mode.
        findViewById<Button>(R.id.tv_buy).clickDelay {
            onBuy()
        }
    }

    /**
     * 立即购买
     */
    private fun onBuy() {
        // Needs a login and a loaded product with status 3; any other status does nothing. Product
        // types 2 and 3 go to the order screen with the whole product serialized, and every other
        // type goes to cart checkout.
        if (PassPortUtils.newInstance().isLogin()) {
            if (mCommodityProductInfo != null && mCommodityProductInfo!!.status == 3) {
                if (mCommodityProductInfo!!.productType == 2 || mCommodityProductInfo!!.productType == 3) {
                    ARouter.getInstance().build("/order/Order")
                            .withSerializable("productInfo", mCommodityProductInfo!!).navigation()
                    return
                }
                // One RequestBodyData with the product's specId and minNum as quantity; shopCartId
                // is null because the item is not taken from a cart.
                requestDataList.clear()
                requestDataList.add(RequestBodyData(shopCartId = null, specId = mCommodityProductInfo!!.specId, productNum = mCommodityProductInfo!!.minNum))
                ARouter.getInstance().build("/order/OrderCartSubmitProduct")
                        .withParcelableArrayList("shopCartData", requestDataList)
                        .navigation()
            }
        } else {
            ARouter.getInstance().build("/passport/Login")
                    .navigation()
        }
    }

    private fun initBanner() {
        // Must run before initData's observer calls setData and before the purchase methods read
        // the banner data.
        mBannerViewPager = findViewById(R.id.banner_viewpager);
        mBannerViewPager.setAdapter(mBannerAdapter)
    }

    private lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>
    /**
     * Everything below depends on the product observer; each emission replaces the stored product
     * and redraws the page.
     */
    override fun initData() {
        viewModel.getProductInfo(true, productId, psId)
                .observe(this, Observer { commodityProductInfo ->
                    this.mCommodityProductInfo = commodityProductInfo
                    // Inside run the receiver is the product, so stockCount here is the product's
                    // own stock, not the activity field.
                    mCommodityProductInfo?.run {
                        mBannerViewPager.setData(productImgList)
                        findViewById<TextView>(R.id.tv_stockNum).text = "库存:$stockCount"
                        var saleNum=(saleCount + 123) *( id%99) *( id%10);
                        findViewById<TextView>(R.id.tv_saleNum).text = "已售:$saleNum"
                    }
                    // The buy button's enabled state is derived from the product's stock count.
                    findViewById<Button>(R.id.tv_buy).setEnableType(mCommodityProductInfo!!.stockCount)
                    if (mCommodityProductInfo != null) {
                        // Keeps the stock on the activity so the purchase methods can send it
                        // later.
                        stockCount = this.mCommodityProductInfo!!.stockCount!!
                        findViewById<TextView>(R.id.tv_title).text = commodityProductInfo.title
                        findViewById<TextView>(R.id.tv_title_name).text =//活动名称
                                commodityProductInfo.title
                        findViewById<TextView>(R.id.tv_original_price)
                                .setTextPriceFlag(commodityProductInfo.retailPrice)
                        findViewById<TextView>(R.id.tv_bottom_original_price)
                                .setTextPriceFlag(commodityProductInfo.retailPrice)
                        findViewById<WebView>(R.id.tv_product_detail).loadWebContent(commodityProductInfo.productDesc)
                        // checkFavorite sets the icon from the server state and records
                        // delFavoriteId so the first tap on a favorited product deletes it.
                        favoriteId = commodityProductInfo.id
                        viewModel.checkFavorite(false, 2, favoriteId)
                                .observe(this@CommoditySpotsDetailActivity, Observer { favoriteType ->
                                    if (favoriteType.isFavorite) {
                                        delFavoriteId = favoriteType.favoriteId
                                    }
                                    findViewById<TextView>(R.id.tv_favorite)
                                            .setDrawableLeftGreen(favoriteType.isFavorite)

                                })

                        // Only status 3 shows the buy button and bottom bar; other statuses hide
                        // the button and leave the bottom bar's visibility unchanged here.
                        if (commodityProductInfo.status == 3) {
                            findViewById<Button>(R.id.tv_buy).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.bottom_view).visibility = View.VISIBLE
                        } else {
                            findViewById<Button>(R.id.tv_buy).visibility = View.GONE
                        }


                        // Defaults to the first spec, so the product needs at least one spec.
                        specBean = mCommodityProductInfo!!.productSpecResponseList[0]
                    }

                    // Labels follow the spec list's order, so the position the picker returns
                    // indexes the same list at the onChoose step.
                    val specArray = arrayListOf<String>()
                    for (ps in mCommodityProductInfo!!.productSpecResponseList) {
                        specArray.add(ps.productSpecs)
                    }
                    // Set again on each emission, replacing the previous listener with one that
                    // uses the fresh spec labels.
                    findViewById<LinearLayout>(R.id.ll_spec).setOnClickListener {
                        val bottomSelectDialog = BottomSelectDialog(false, this@CommoditySpotsDetailActivity, specArray,
                                object : BottomSelectDialog.onChooseListener {
                                    override fun onChoose(data: String, itemPosition: Int) {
                                        specBean = mCommodityProductInfo!!.productSpecResponseList[itemPosition]
                                        showView()
                                    }
                                })
                        bottomSelectDialog.show()

                    }
                    // Renders the mode for the default spec; the picker calls it again after each
                    // choice.
                    showView()
                })

    }

    /**
     * 展示不同购买方式
     */
    fun showView() {
        // The branch order decides the mode: secKillStatu 1 wins over isGroup, and isGroup wins
        // over secKillStatu 2. For example, a spec with secKillStatu 2 and isGroup true is shown
        // as a group buy.
        findViewById<TextView>(R.id.tv_spec).text = "${specBean.productSpecs}"
        // Stops the previous spec's timers before new ones start; without this an old countdown or
        // poll would keep writing to the same views.
        if (this::msTimer.isInitialized) {
            msTimer.cancel()
        }
        if (this::timer.isInitialized) {
            timer.cancel()
        }
        startTimer?.cancel()

        if (specBean.secKillStatu == 1) { // 1是秒杀中
            findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.GONE
            // The per-user flash-sale limit replaces product stock and later goes to
            // GroupOrderActivity as "StockCount".
            stockCount = specBean.productSeckill.timesLimitNum
                    val layout_productDetails_skill = findViewById<RelativeLayout>(R.id.layout_productDetails_skill)
                    layout_productDetails_skill.visibility = View.VISIBLE
                    if (this::msTimer.isInitialized) {
                        msTimer.cancel()
                    }

                    // Length is seconds times 1000 with one tick per second; for example seconds =
                    // 90 gives 90000 ms, and each tick shows the remaining time through
                    // intervalHHMMSS.
                    msTimer = object : CountDownTimer(
                            (specBean.productSeckill.seconds * 1000).toLong(),
                            1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {

                            findViewById<TextView>(R.id.tv_productDetails_skillTime).text =
                                    "距结束 " + intervalHHMMSS(millisUntilFinished)

                        }

                        override fun onFinish() {
                            findViewById<TextView>(R.id.tv_productDetails_skillTime).text =
                                    "秒杀结束"
                            // Once the sale ends, the button falls back to normal purchase: types
                            // 2 and 3 go to the order screen and all other types go to cart
                            // checkout, the same split as onBuy.
                            findViewById<Button>(R.id.tv_buy).clickDelay {
                                if(PassPortUtils.newInstance().isLogin()){
                                    if (mCommodityProductInfo != null && mCommodityProductInfo!!.status == 3) {
                                        if (mCommodityProductInfo!!.productType != 2 && mCommodityProductInfo!!.productType != 3) {
                                            requestDataList.clear()
                                            requestDataList.add(RequestBodyData(shopCartId = null, specId = mCommodityProductInfo!!.specId, productNum = mCommodityProductInfo!!.minNum))
                                            ARouter.getInstance().build("/order/OrderCartSubmitProduct")
                                                    .withParcelableArrayList("shopCartData", requestDataList)
                                                    .navigation()
                                            return@clickDelay
                                        }
                                        ARouter.getInstance().build("/order/Order")
                                                .withSerializable("productInfo", mCommodityProductInfo!!).navigation()
                                    }
                                }else{
                                    ARouter.getInstance().build("/passport/Login")
                                            .navigation()
                                }

                            }
                        }
                    }
                    msTimer.start()
                    findViewById<TextView>(R.id.tv_retail_price).setTextPrice(specBean.productSeckill.secKillPrice)
                    findViewById<TextView>(R.id.tv_bottom_retail_price).setTextPriceToPanel(specBean.productSeckill.secKillPrice)
                    findViewById<Button>(R.id.tv_buy).text = "参与秒杀"
                    // During the sale a logged-in tap buys one unit at the flash-sale price
                    // through goSkillBuy.
                    findViewById<Button>(R.id.tv_buy).clickDelay {
                        if (!PassPortUtils.newInstance().isLogin()) ARouter.getInstance().build("/passport/Login").navigation()
                        else goSkillBuy(skillId = specBean.productSeckill.id,
                                secKillPrice = specBean.productSeckill.secKillPrice)
                    }


        } else if (specBean.isGroup) {//判断是否是拼团
            findViewById<RelativeLayout>(R.id.layout_productDetails_skill).visibility = View.GONE
                    // Both price labels show the group price; the spec's group settings are
                    // asserted non-null here.
                    findViewById<TextView>(R.id.tv_retail_price).setTextPriceToPanel(specBean.productSpecGroup!!.groupPrice)
                    findViewById<TextView>(R.id.tv_bottom_retail_price).setTextPriceToPanel(specBean.productSpecGroup!!.groupPrice)
                    findViewById<Button>(R.id.tv_buy).text = "发起拼团"
                    findViewById<Button>(R.id.tv_buy).setOnClickListener {
                        if (PassPortUtils.newInstance().isLogin()) GroupBuy() else ARouter.getInstance().build("/passport/Login").navigation()
                    }
                    // Kept for GroupAdd and GroupBuy, which pass it to GroupOrderActivity.
                    duration = specBean.productSpecGroup!!.duration
                    // Timer(true) runs its task on a daemon thread, which does not keep the
                    // process alive.
                    timer = Timer(true)
                    // The first poll runs after 100 ms, then repeats every (0.05 × 1000000) =
                    // 50000 ms, which is 50 seconds.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // The task runs on the timer thread, and LiveData observe and view
                            // changes belong on the main thread, so the work is posted there.
                            runOnUiThread {
                                viewModel.getGroupOrder(mCommodityProductInfo!!.specId).observe(this@CommoditySpotsDetailActivity, Observer {
                                    // Each poll clears the flipper before adding children, so
                                    // results replace the previous poll's views instead of piling
                                    // up.
                                    findViewById<ViewFlipper>(R.id.productDetails_vf).removeAllViews()
                                    // A null orderList leaves the flipper empty and the group
                                    // bar's visibility unchanged.
                                    if (it.orderList != null) {
                                        // One order gives one child with an empty second slot.
                                        if (it.orderList.size == 1) {
                                            findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_productDetails_group_num).text =
                                                    it.orderList.size.toString() + "人正在拼单，可直接参与"
                                            val viewFilpperChild = ViewFilpperChild(applicationContext)
                                            viewFilpperChild.setData(temId = it.templateId, drution = it.duration, limitNum = it.limitPeos, bean = it.orderList[0], bean2 = null, listener = object : ViewFilpperChild.onClickListener {
                                                override fun onClick(data: Order) {
                                                    GroupAddDialog(duration = it.duration, limitNum = it.limitPeos, context = this@CommoditySpotsDetailActivity, groupBean = data, listener = object : GroupAddDialog.GroupBuyListener {
                                                        override fun onBuy(id: String, imageUrl: String?) {
                                                            GroupAdd(id,imageUrl)
                                                        }
                                                    }).show()
                                                }
                                            })
                                            findViewById<ViewFlipper>(R.id.productDetails_vf).addView(viewFilpperChild)
                                        } else if (it.orderList.size == 2) {
                                            findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_productDetails_group_num).text =
                                                    it.orderList.size.toString() + "人正在拼单，可直接参与"
                                            val viewFilpperChild = ViewFilpperChild(applicationContext)
                                            viewFilpperChild.setData(temId = it.templateId, drution = it.duration, limitNum = it.limitPeos, bean = it.orderList[0], bean2 = it.orderList[1], listener = object : ViewFilpperChild.onClickListener {
                                                override fun onClick(data: Order) {
                                                    GroupAddDialog(duration = it.duration, limitNum = it.limitPeos, context = this@CommoditySpotsDetailActivity, groupBean = data, listener = object : GroupAddDialog.GroupBuyListener {
                                                        override fun onBuy(id: String, imageUrl: String?) {
                                                            GroupAdd(id,imageUrl)
                                                        }
                                                    }).show()
                                                }
                                            })
                                            findViewById<ViewFlipper>(R.id.productDetails_vf).addView(viewFilpperChild)
                                        } else {
                                            findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_productDetails_group_num).text =
                                                    it.orderList.size.toString() + "人正在拼单，可直接参与"
                                            var i = 0
                                            while (i < it.orderList.size) {
                                                val viewFilpperChild = ViewFilpperChild(applicationContext)
                                                viewFilpperChild.setData(temId = it.templateId, drution = it.duration, limitNum = it.limitPeos, bean = it.orderList[i], bean2 = if (i + 1 < it.orderList.size) it.orderList[i + 1] else null, listener = object : ViewFilpperChild.onClickListener {
                                                    override fun onClick(data: Order) {
                                                        GroupAddDialog(duration = it.duration, limitNum = it.limitPeos, context = this@CommoditySpotsDetailActivity, groupBean = data, listener = object : GroupAddDialog.GroupBuyListener {
                                                            override fun onBuy(id: String, imageUrl: String?) {
                                                                GroupAdd(id,imageUrl)
                                                            }
                                                        }).show()
                                                    }
                                                })
                                                findViewById<ViewFlipper>(R.id.productDetails_vf).addView(viewFilpperChild)
                                                i += 2
                                            }
                                            findViewById<ViewFlipper>(R.id.productDetails_vf).inAnimation = AnimationUtils.loadAnimation(this@CommoditySpotsDetailActivity, R.anim.push_up_in)
                                            findViewById<ViewFlipper>(R.id.productDetails_vf).outAnimation = AnimationUtils.loadAnimation(this@CommoditySpotsDetailActivity, R.anim.push_up_out)
                                            findViewById<ViewFlipper>(R.id.productDetails_vf).startFlipping()

                                        }
                                    }
                                    // Opens the full group list; it returns early if this poll's
                                    // orderList was null.
                                    findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).setOnClickListener { _ ->
                                        if (it.orderList == null) return@setOnClickListener
                                        dialog = GroupListDialog(temId = it.templateId, duration = it.duration, limitNum = it.limitPeos, context = this@CommoditySpotsDetailActivity, listener = object : GroupListDialog.GroupBuyListener {
                                            override fun onBuy(data: Order) {
                                                dialog.dismiss()

                                                GroupAddDialog(duration = it.duration, limitNum = it.limitPeos, context = this@CommoditySpotsDetailActivity, groupBean = data, listener = object : GroupAddDialog.GroupBuyListener {
                                                    override fun onBuy(id: String, imageUrl: String?) {
                                                        GroupAdd(id,imageUrl)
                                                    }
                                                }).show()

                                            }
                                        }, groupList = it.orderList as ArrayList<Order>)
                                        dialog.show()

                                    }
                                })

                            }
                        }
                    }, 100, (0.05 * 1000000).toLong())
        } else if (specBean.secKillStatu == 2) {//是否开始秒杀
            // Before the sale starts, the spec is sold at its normal platform price through onBuy.
            findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_retail_price).setTextPriceToPanel(specBean.platFormPrice)
                    findViewById<TextView>(R.id.tv_bottom_retail_price).setTextPriceToPanel(specBean.platFormPrice)
                    findViewById<Button>(R.id.tv_buy).text = "立即购买"
                    findViewById<Button>(R.id.tv_buy).setOnClickListener {
                        onBuy()
                    }
                    // This countdown is kept in startTimer, so a spec switch cancels it.
                    startTimer = object : CountDownTimer(
                            (specBean.productSeckill.seconds * 1000).toLong(),
                            1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {

                            findViewById<TextView>(R.id.tv_productDetails_skillTime).text =
                                    "距开始 " + intervalHHMMSS(millisUntilFinished)
                        }

                        // When the start countdown ends, the button switches to flash-sale
                        // purchase at the sale price.
                        override fun onFinish() {
                            findViewById<TextView>(R.id.tv_productDetails_skillTime).text =
                                    "秒杀开始"
                            findViewById<Button>(R.id.tv_buy).clickDelay {
                                if (!PassPortUtils.newInstance().isLogin()) ARouter.getInstance().build("/passport/Login").navigation()
                                else goSkillBuy(skillId = specBean.productSeckill.id,
                                        secKillPrice = specBean.productSeckill.secKillPrice)
                            }
                        }

                    }.start()

        } else {
            // Plain purchase hides the flash-sale and group views and uses the platform price with
            // onBuy.
            findViewById<RelativeLayout>(R.id.layout_productDetails_skill).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_retail_price).setTextPriceToPanel(specBean.platFormPrice)
                    findViewById<TextView>(R.id.tv_bottom_retail_price).setTextPriceToPanel(specBean.platFormPrice)
                    findViewById<Button>(R.id.tv_buy).text = "立即购买"
                    findViewById<Button>(R.id.tv_buy).setOnClickListener {
                        onBuy()
                    }

        }

    }

    //秒杀下单
    fun goSkillBuy(skillId: Int, secKillPrice: Double) {
        // Sends one unit at the flash-sale price. The picture is the first banner image, so the
        // banner data must not be empty. groupId "0" and the sale id are passed along, and
        // StockCount is the stockCount field, which holds the per-user limit when called from the
        // running-sale branch.
        val shopCarProductList = arrayListOf<ShopCart>()
        val shopCar = ShopCart(id = mCommodityProductInfo!!.id,
                specId = specBean.id,
                price = secKillPrice,
                picUrl = mBannerViewPager.data[0].imageUrl, productName = mCommodityProductInfo!!.title,
                productNum = 1)
        shopCarProductList.add(shopCar)
        val shopCarProduct = ShopCarProduct(shopCartResponseList = shopCarProductList)
        val intent = Intent(this.applicationContext, GroupOrderActivity::class.java)
        intent.putExtra("shopCarProduct", shopCarProduct)
        intent.putExtra("merchantId", mCommodityProductInfo!!.merchantId)
        intent.putExtra("groupId", "0")
        intent.putExtra("orderType", mCommodityProductInfo!!.productType)
        intent.putExtra("skillId", skillId)
        intent.putExtra("duration", duration)
        intent.putExtra("imageUrl", "")
        intent.putExtra("StockCount", stockCount)
        startActivity(intent)
    }

    /**
     * 加入拼团
     */
    fun GroupAdd(groupId: String, imageUrl: String?) {
        // Joins the existing group whose id comes from the join dialog, at the group price. It
        // passes the product's own stock and turns a null imageUrl into an empty string.
        val shopCarProductList = arrayListOf<ShopCart>()
        val shopCar = ShopCart(id = mCommodityProductInfo!!.id,
                specId = specBean.id,
                price = specBean.productSpecGroup.groupPrice,
                picUrl = mBannerViewPager.data[0].imageUrl, productName = mCommodityProductInfo!!.title,
                productNum = 1)
        shopCarProductList.add(shopCar)
        val shopCarProduct = ShopCarProduct(shopCartResponseList = shopCarProductList)

        val intent = Intent(this.applicationContext, GroupOrderActivity::class.java)
        intent.putExtra("shopCarProduct", shopCarProduct)
        intent.putExtra("merchantId", mCommodityProductInfo!!.merchantId)
        intent.putExtra("groupId", groupId)
        intent.putExtra("orderType", mCommodityProductInfo!!.productType)
        intent.putExtra("duration", duration)
        intent.putExtra("StockCount", mCommodityProductInfo!!.stockCount)
        intent.putExtra("imageUrl", imageUrl ?: "")
        startActivity(intent)
    }

    /**
     * 发起拼团
     */
    private fun GroupBuy() {
        // Starts a new group, so groupId is "0", and the avatar is read from the stored
        // "head_image" value. Unlike the other two launches, it sends no merchantId or StockCount.
        val imageURi = MmkvHelper.getInstance().getObject("head_image", String::class.java)
        val shopCarProductList = arrayListOf<ShopCart>()
        val shopCar = ShopCart(id = mCommodityProductInfo!!.id,
                specId = specBean.id,
                price = specBean.productSpecGroup.groupPrice,
                picUrl = mBannerViewPager.data[0].imageUrl, productName = mCommodityProductInfo!!.title,
                productNum = 1)
        shopCarProductList.add(shopCar)
        val shopCarProduct = ShopCarProduct(shopCartResponseList = shopCarProductList)
        val intent = Intent(this.applicationContext, GroupOrderActivity::class.java)
        intent.putExtra("shopCarProduct", shopCarProduct)
        intent.putExtra("groupId", "0")
        intent.putExtra("duration", duration)
        intent.putExtra("imageUrl", imageURi)
        intent.putExtra("orderType", mCommodityProductInfo!!.productType)
        startActivity(intent)
    }
}
