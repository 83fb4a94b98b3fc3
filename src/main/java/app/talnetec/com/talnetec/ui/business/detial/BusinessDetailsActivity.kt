/*
 * Shows one product's detail page, loads its data and sends the user on to the cart, normal
 * checkout, group-buy or flash-sale order screens. initView injects the route extras, wires the
 * click handlers, the address bus and the banner, and each onResume calls initData2, which
 * observes three view-model requests for delivery, comments and product info. Once a spec is
 * chosen, showView copies its price, id and label into fields and rebinds tv_buy for the sale
 * mode. The purchase methods then build their order extras from those fields, from mBuyNum, and
 * from mProductInfo and baner.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.commodity.CommodityViewModel
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.commodity.data.ProductExtent
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.ui.order.suborder.GroupOrderActivity
import app.talnetec.com.talnetec.ui.shopingcart.bean.AddShopCartData
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData
import app.talnetec.com.talnetec.utils.setEnableType
import app.talnetec.com.talnetec.utils.setEnableType2
import app.talnetec.com.talnetec.utils.setTextPriceSize
import app.talnetec.com.talnetec.utils.setToolbar
import app.talnetec.com.talnetec.view.GroupListDialog
import app.talnetec.com.talnetec.view.InputIntDialog
import app.talnetec.com.talnetec.viewholder.NetViewHolder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.ShopCarProduct
import com.belvetia.community.android.bean.ShopCart
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.router.PassPortUtils
import com.talnetec.lib.sku.specSelect.SpecSelectFragment
import com.talnetec.lib.sku.specSelect.bean.ProductSpec
import com.talnetec.lib.sku.specSelect.bean.ProductSpecResponseList
import com.talnetec.lib.sku.specSelect.bean.SkuBean
import com.talnetec.lib.sku.specSelect.listener.SubmitSpecCombListener
import com.talnetec.lib.sku.specSelect.sku.ProductModel
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import kotlinx.android.synthetic.main.activity_business_details.*
import java.util.Timer
import java.util.TimerTask

// 商户详情
class BusinessDetailsActivity : BaseActivity<CommodityViewModel, ViewDataBinding>() {

    /**
     * ARouter.inject in initView fills productId and psId from the route extras of the same names;
     * initData2 passes both to its requests.
     */
    @Autowired(name = "productId")
    @JvmField
    var productId: Int = -14
    var favoriteId: Int = -1
    var delFavoriteId: Int = -1
    lateinit var baner: HomeBannerBean
    lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>
    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, NetViewHolder> = HomeBannerAdapter()
    private var mAddress: Address? = null
    @Autowired(name = "psId")
    @JvmField
    var psId: Long = 0
    /**
     * The chosen spec. doLogic checks isInitialized, but showView, GroupAdd, GroupBuy and
     * goSkillBuy read it directly, so they may only run after it has been assigned.
     */
    lateinit var specBean: ProductSpecResponseList

    var mProductSpecList: List<ProductSpec> = ArrayList()
    var productSpecResponseList: List<ProductSpecResponseList> = ArrayList()

    /**
     * Passed unchanged to the spec dialog in doLogic.
     */
    var skuBean: SkuBean = SkuBean(mProductSpecList, productSpecResponseList)
    /**
     * Reused on every buy; onBuy clears it first, so it holds exactly one entry when it is sent.
     */
    private val requestDataList = ArrayList<RequestBodyData>()
    /**
     * Starts at 1 and is replaced by the quantity the spec dialog submits; every purchase path
     * reads it.
     */
    var mBuyNum = 1
    /**
     * productSpecs, platFormPrice and mSpecId are copied from specBean in showView and read by
     * onAddShopClick and onBuy; mSpecId starts at 1L until then.
     */
    private var productSpecs: String? = null
    private var platFormPrice: Double = 0.0
    private var mSpecId = 1L


    override fun layoutId(): Int {
        return R.layout.activity_business_details
    }

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything reads productId or psId, otherwise they keep their defaults.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this!!)
                .keyboardEnable(false)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(false)
                .init()
        ImmersionBar.setTitleBar(this, toolbar)
        tv_title.alpha = 0f
        toolbar.setNavigationIcon(R.mipmap.back_bg_ground)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        //规格选择
        ll_spec.clickDelay {
            doLogic()
        }
        tv_address.clickDelay(InitViewAddressAction)
        tv_favorite.clickDelay(InitViewFavoriteAction(this))
        //加入购物车
        btn_add_shop.clickDelay {
            // Without a login the button only opens the login route; the same pattern guards every
            // purchase button.
            if (PassPortUtils.newInstance().isLogin) {
                onAddShopClick()
            } else {
                ARouter.getInstance().build("/passport/Login").navigation()
            }
        }
        // Bound to this activity's lifecycle; each address posted on "selectAddress" is kept in
        // mAddress and shown as state, city, district and street joined with no separator.
        LiveDatabus.getInstance().with("selectAddress", Address::class.java).observe(this, Observer {
            mAddress = it
            tv_address.text = it.receiverStateName + it.receiverCityName + it.receiverDistrictName + it.receiverAddress
        })
        initBanner()
        //购买
        tv_buy.clickDelay {
            if (PassPortUtils.newInstance().isLogin) {
                // If tv_spec still holds the prompt string, no spec has been chosen yet;
                // onAddShopClick and onBuy make the same test. showView later replaces this
                // listener.
                if (tv_spec.text.toString() == "请选择商品规格数量") ToastUtils.showLong("请选择规格")
                else onBuy()
            } else {
                ARouter.getInstance().build("/passport/Login").navigation()
            }
        }
        tv_shop_home.clickDelay {
            // Until mProductInfo arrives, the click does nothing.
            if (this@BusinessDetailsActivity::mProductInfo.isInitialized) {
                if (mProductInfo.bizType == 2) {
                    //店铺首页
                    ARouter.getInstance().build("/commodity/CommodityDetails").withInt("merchantId", mProductInfo.merchantId)
                            .withInt("bizType", mProductInfo.bizType)
                            .navigation()
                } else {
                    // Other biz types open the business page and pass the merchant id under the
                    // key "productId".
                    ARouter.getInstance().build("/business/Business").withInt("productId", mProductInfo.merchantId)
                            .withInt("bizType", mProductInfo.bizType)
                            .navigation()
                }

            }
        }
        tv_shop_cart.clickDelay(InitViewCartAction)
        nestedScrollView.setToolbar(toolbar)
    }

    private fun initBanner() {
        mBannerViewPager = findViewById(R.id.banner_viewpager)
        mBannerViewPager.setAdapter(mBannerAdapter)
    }

    lateinit var mProductInfo: CommodityProductInfo

    private fun doLogic() {//规格数量选择
        // Before specBean is assigned, the click opens no dialog.
        if (!this::specBean.isInitialized) return
        SpecSelectFragment.showDialog(this, specBean.imageUrl, defaultAttrList, skuBean)
                .setShowGoodImgListener(DoLogicImageListener)
                .setSubmitSpecCombListener(object : SubmitSpecCombListener {
                    // Stores the quantity and recomputes both buttons' enabled state from minNum,
                    // limitNum and the new count.
                    override fun onSubmit(productSpecResponseList: ProductSpecResponseList?, num: Int, attributeBean: MutableList<ProductModel.AttributesEntity.AttributeMembersEntity>?) {
                        mBuyNum = num
                        tv_buy.setEnableType(minNum, limitNum, mBuyNum)
                        btn_add_shop.setEnableType2(minNum, limitNum, mBuyNum)
                        // A null spec means only the quantity changed, so the label reuses the
                        // last productSpecs, for example "Red * 3"; otherwise showView rebinds
                        // everything for the new spec.
                        if (productSpecResponseList == null) {
                            tv_spec.text = productSpecs + " * " + mBuyNum
                        } else {
                            specBean = productSpecResponseList
                            showView()
                        }
                    }
                })
    }

    private fun initData2() {
        viewModel.run {
            // Only the first transport entry is read: type 1 shows the postage name, or the
            // free-shipping text when postage is null, and type 2 shows self-pickup. An empty list
            // or any other type leaves the label unchanged.
            getProductExtent(true, productId).observe(this@BusinessDetailsActivity, Observer {
                productExtent = it
                val transportList = it.productTransportList
                if (transportList != null && transportList.size > 0) {
                    val productTransport = transportList[0]
                    if (productTransport.transportType == 1) {//邮寄
                        if (it.postage == null) {
                            tv_transport.text = "免运费"
                        } else {
                            tv_transport.text = it.postage.name
                        }

                    } else if (productTransport.transportType == 2) {
                        tv_transport.text = "到店自取"
                    }
                }

            })

            // totalPage 0 shows the no-comment view; otherwise each comment becomes one
            // "nickname:content" line. An empty resultList leaves tv_comment visible with its
            // previous text.
            getProductComment(true, productId, psId.toInt()).observe(this@BusinessDetailsActivity, Observer {
                if (it.totalPage == 0) {//没有评论
                    tv_no_comment.visibility = View.VISIBLE
                    tv_comment.visibility = View.GONE
                } else {
                    tv_no_comment.visibility = View.GONE
                    tv_comment.visibility = View.VISIBLE
                    val stringBuilder = StringBuilder()
                    if (it.resultList != null && it.resultList.size > 0) {
                        it.resultList.forEach { productCommon ->
                            stringBuilder.append(productCommon.nickName).append(":").append(productCommon.content).append("\n")
                        }
                        tv_comment.text = stringBuilder.toString()
                    }
                }

            })
            getProductInfo(true, productId, psId).observe(this@BusinessDetailsActivity, InitData2Observer(this@BusinessDetailsActivity))
        }
    }

    lateinit var dialog: GroupListDialog
    var stockCount: Int = 0
    private var productExtent: ProductExtent? = null
    private var requestBodyData: RequestBodyData? = null
    fun showView() {
        // These copies are what onAddShopClick and onBuy send, so this method must run before
        // those paths.
        platFormPrice = specBean.platFormPrice
        mSpecId = specBean.id
        productSpecs = specBean.productSpecs
        tv_spec.text = productSpecs + " * " + mBuyNum
        // secKillStatu 1 is tested before isGroup, so a spec that is both takes the flash-sale
        // branch; isGroup in turn wins over status 2.
        if (specBean.secKillStatu == 1) {
            bt_productDetails_pintuan.visibility = View.GONE
            // On this path stockCount holds the per-buyer flash-sale limit.
            stockCount = specBean.productSeckill.timesLimitNum
            layout_productDetails_skill.visibility = View.VISIBLE
            tv_productDetails_skillPrice.setTextPriceSize(specBean.productSeckill.secKillPrice)
            // Seconds become milliseconds as a Long, e.g. 90 becomes 90000L.
            SkillEndTimer(this, specBean.productSeckill.seconds * 1000L, 1000).start()
            tv_buy.text = "参与秒杀"
            // This replaces the listener that initView set on tv_buy. From here on the button goes
            // to the flash-sale flow once the user is logged in.
            tv_buy.clickDelay {
                if (!PassPortUtils.newInstance().isLogin) ARouter.getInstance().build("/passport/Login").navigation()
                else goSkillBuy(
                        specBean.productSeckill.id,
                        specBean.productSeckill.timesLimitNum,
                        specBean.productSeckill.secKillPrice)
            }
            tv_price.setTextPriceSize(specBean.productSeckill.secKillPrice)
        } else {
            when {
                // Group branch: tv_buy starts a new group through GroupBuy, and tv_price shows the
                // group price.
                specBean.isGroup -> {//开团
                    layout_productDetails_skill.visibility = View.GONE
                    tv_buy.text = "发起拼团"
                    tv_buy.clickDelay { if (PassPortUtils.newInstance().isLogin) GroupBuy() else ARouter.getInstance().build("/passport/Login").navigation() }
                    tv_price.setTextPriceSize(specBean.productSpecGroup.groupPrice)
                    // Any earlier timer is cancelled so repeated showView calls leave only one
                    // task running. The new Timer runs on a daemon thread, fires first after 100
                    // ms and then every 50000 ms. duration is set before scheduling, and the group
                    // purchase methods send it as an extra.
                    if (this::timer.isInitialized) timer.cancel()
                    timer = Timer(true)
                    duration = specBean.productSpecGroup.duration
                    timer.schedule(GroupOrderTask(this), 100, 50000)
                }
                // Status 2 shows the flash price only in the skill layout; tv_price and tv_buy
                // still use the platform price and onBuy.
                specBean.secKillStatu == 2 -> {
                    bt_productDetails_pintuan.visibility = View.GONE
                    layout_productDetails_skill.visibility = View.VISIBLE
                    tv_productDetails_skillPrice.setTextPriceSize(specBean.productSeckill.secKillPrice)
                    SkillStartTimer(this, specBean.productSeckill.seconds * 1000L, 1000).start()
                    tv_buy.clickDelay { if (PassPortUtils.newInstance().isLogin) onBuy() else ARouter.getInstance().build("/passport/Login").navigation() }
                    tv_price.setTextPriceSize(specBean.platFormPrice)
                }
                else -> {//正常购买
                    layout_productDetails_skill.visibility = View.GONE
                    bt_productDetails_pintuan.visibility = View.GONE
                    tv_buy.clickDelay { if (PassPortUtils.newInstance().isLogin) onBuy() else ARouter.getInstance().build("/passport/Login").navigation() }
                    tv_price.setTextPriceSize(specBean.platFormPrice)
                }
            }
        }

    }

    private var defaultAttrList: List<ProductModel.AttributesEntity.AttributeMembersEntity>? = null
    var limitNum: Int = 0
    var minNum: Int = 0


    /**
     * Runs on every resume, so the data reloads when the user returns from the login, address or
     * order screens.
     */
    override fun onResume() {
        initData2()
        super.onResume()
    }

    override fun onDestroy() {
        // The timer exists only after the group branch of showView has run, hence the guard.
        if (this::timer.isInitialized) timer.cancel()
        super.onDestroy()
    }

    /**
     * A quantity above timesLimitNum is refused: with a limit of 2, a quantity of 3 shows a toast
     * and 2 proceeds. mProductInfo and baner must be assigned, or reading them throws
     * UninitializedPropertyAccessException.
     */
    fun goSkillBuy(skillId: Int, timesLimitNum: Int, secKillPrice: Double) {
        if (mBuyNum > timesLimitNum) {
            ToastUtils.showShort("购买数量大于秒杀限购数量")
        } else {
            val shopCarts = ArrayList<ShopCart>()
            // One cart line priced at the flash-sale price, with the banner image.
            shopCarts.add(ShopCart(mProductInfo.id, specBean.id, secKillPrice, baner.imageUrl, mProductInfo.title, mBuyNum))
            val shopCarProduct = ShopCarProduct(shopCarts)

            val intent = Intent(applicationContext, GroupOrderActivity::class.java)
            intent.putExtra("shopCarProduct", shopCarProduct)
            intent.putExtra("merchantId", mProductInfo.merchantId)
            // A flash-sale order is sent with groupId "0" and an empty imageUrl.
            intent.putExtra("groupId", "0")
            intent.putExtra("orderType", 1)
            intent.putExtra("skillId", skillId)
            intent.putExtra("StockCount", stockCount)
            intent.putExtra("duration", duration)
            intent.putExtra("imageUrl", "")
            startActivity(intent)
        }


    }

    /**
     * Opens a group order for the given groupId at the group price; the same spec and quantity
     * preconditions apply as in GroupBuy.
     */
    fun GroupAdd(groupId: String, imageUrl: String?) {
        if (specBean.productSpecGroup == null) {
            ToastUtils.showLong("当前商品不支持拼团")
            return
        }
        // stockCount is the product's stock (set by InitData2Observer), or the per-buyer limit on
        // the flash-sale path in showView; a quantity above it is refused.
        if (mBuyNum > stockCount) {
            ToastUtils.showShort("选择商品数量超过库存")
        } else {
            val shopCarts = ArrayList<ShopCart>()
            shopCarts.add(ShopCart(mProductInfo.id, specBean.id, specBean.productSpecGroup.groupPrice, baner.imageUrl, mProductInfo.title, mBuyNum))
            val shopCarProduct = ShopCarProduct(shopCarts)


            val intent = Intent(applicationContext, GroupOrderActivity::class.java)
            intent.putExtra("shopCarProduct", shopCarProduct)
            intent.putExtra("merchantId", mProductInfo.merchantId)
            intent.putExtra("groupId", groupId)
            intent.putExtra("orderType", 1)
            intent.putExtra("duration", duration)
            // This extra carries mProductInfo.stockCount, not the stockCount field tested above.
            intent.putExtra("StockCount", mProductInfo.stockCount)
            // A null image URL is sent as an empty string.
            if (imageUrl == null) {
                intent.putExtra("imageUrl", "")
            } else {
                intent.putExtra("imageUrl", imageUrl)
            }
            startActivity(intent)
        }


    }


    private var inputDialog: InputIntDialog? = null
    private lateinit var timer: Timer
    private var duration: Long = 0L

    //拼团购买
    private fun GroupBuy() {
        if (specBean.productSpecGroup == null) {
            ToastUtils.showLong("当前商品不支持拼团")
            return
        }
        if (mBuyNum > stockCount) {
            ToastUtils.showShort("选择商品数量超过库存")
        } else {
            val headImage = MmkvHelper.getInstance().getObject("head_image", String::class.java)
            val shopCarts = ArrayList<ShopCart>()
            shopCarts.add(ShopCart(mProductInfo.id, specBean.id, specBean.productSpecGroup.groupPrice, baner.imageUrl, mProductInfo.title, mBuyNum))
            val shopCarProduct = ShopCarProduct(shopCarts)
            val intent = Intent(applicationContext, GroupOrderActivity::class.java)
            intent.putExtra("shopCarProduct", shopCarProduct)
            intent.putExtra("groupId", "0")
            intent.putExtra("duration", duration)
            intent.putExtra("imageUrl", headImage)
            intent.putExtra("orderType", 1)
            intent.putExtra("StockCount", mProductInfo.stockCount)
            startActivity(intent)
        }


    }


    override fun initData() {
    }

    private fun onAddShopClick() {
        if (tv_spec.text.toString() == "请选择商品规格数量") ToastUtils.showLong("请选择规格")
        else {
            if (mProductInfo != null) {
                // The price goes as the string form of platFormPrice (12.5 becomes "12.5"),
                // together with mSpecId and mBuyNum; AddShopObserver receives the result.
                viewModel.addShopCart(true, AddShopCartData(true, platFormPrice.toString(), mProductInfo.id, mBuyNum, mSpecId)).observe(this, AddShopObserver)
            }
        }
    }


    fun onBuy() {
        if (tv_spec.text.toString() == "请选择商品规格数量") ToastUtils.showLong("请选择规格")
        else {
            // The list is cleared first so that only this one entry is sent; the first constructor
            // argument is null.
            requestDataList.clear()
            requestBodyData = RequestBodyData(null, mSpecId, mBuyNum)
            requestDataList.add(requestBodyData!!)
            ARouter.getInstance().build("/order/OrderCartSubmitProduct")
                    .withParcelableArrayList("shopCartData", requestDataList)
                    .withInt("orderType", 1)
                    .navigation()
        }

    }
}
