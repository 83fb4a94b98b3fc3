/*
 * Loads home, merchant and product-detail data through lazily created repositories and publishes
 * each result into a LiveData that the caller gets back. Each loader starts a launchGo block,
 * which calls one repository method and assigns the result to a field, then returns that field.
 * The caller can observe the field and see later results. Several loaders share one field, so
 * whichever call finishes last sets the value that every observer of that field sees. Only
 * getGroupOrder makes a new LiveData per call.
 */
package app.talnetec.com.talnetec.ui.commodity

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.HomePanelExt
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.data.community.CommunityGroupOrder
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.commodity.data.FavoriteType
import app.talnetec.com.talnetec.ui.commodity.data.ProductComment
import app.talnetec.com.talnetec.ui.commodity.data.ProductExtent
import app.talnetec.com.talnetec.ui.favorite.FavoriteRepository
import app.talnetec.com.talnetec.ui.order.OrderRepository
import app.talnetec.com.talnetec.ui.order.bean.ProductTransport
import app.talnetec.com.talnetec.ui.shopingcart.ShoppingCartRepository
import app.talnetec.com.talnetec.ui.shopingcart.bean.AddShopCartData
import app.talnetec.com.talnetec.utils.InjectorUtil
import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseViewModel
import com.talnetec.lib.sku.specSelect.bean.ProductSpec

/**
 * Holds one LiveData per kind of result, so repeated calls to the same loader reuse one stream and
 * do not add new objects for observers.
 */
class CommodityViewModel : BaseViewModel() {

    /**
     * InjectorUtil supplies the repository on first access, so a screen that never loads commodity
     * data never creates it.
     */
    private val commodityRepository by lazy { InjectorUtil.getCommodityRepository() }

    private val favoriteRepository by lazy { InjectorUtil.getFavoriteRepository() }

    /**
     * Used only by getProductTransport, which is why transport data comes from the order side and
     * not the commodity repository.
     */
    private val orderRepository by lazy { InjectorUtil.getOrderRepository() }

    private val shoppingCartRepository by lazy { InjectorUtil.getShoppingCartRepository() }

    /**
     * Each field is assigned through value, which is LiveData's main-thread setter, so code run by
     * launchGo must assign on the main thread.
     */
    private val mAddShopCart = MutableLiveData<String>()
    /**
     * Shared by getBanner and getMerchantBanner, so a screen that calls both sees only whichever
     * result arrives last.
     */
    private val mBanners = MutableLiveData<List<HomeBannerBean>>()
    private val mHomePanelExt = MutableLiveData<List<HomePanelExt>>()
    private val mHomePanelExtProduct = MutableLiveData<List<CommodityProductInfo>>()
    /**
     * Written by both getPanelPage and getMerchantPage, so the two kinds of side category lists
     * overwrite each other here.
     */
    private val mHomePanelPage = MutableLiveData<List<HomePanelPage>>()
    private val mMerchantBean = MutableLiveData<ListData<HomeMerchantBean>>()
    /**
     * Written by both getPanelProduct and getProductList, so panel products and paged product
     * lists arrive on the same stream.
     */
    private val mProductLiveData = MutableLiveData<ListData<CommodityProductInfo>>()
    private val mProductBannerBeanLiveData = MutableLiveData<List<HomeBannerBean>>()
    /**
     * Written by both getProductInfo and getProductInfoToSpec, so choosing a spec replaces the
     * product shown to observers.
     */
    private val mCommodityProductInfoLiveData = MutableLiveData<CommodityProductInfo>()
    private val mProductCommentLiveData = MutableLiveData<ListData<ProductComment>>()
    private val mProductSpecLiveData = MutableLiveData<List<ProductSpec>>()
    private val mFavoriteLiveData = MutableLiveData<Int>()
    private val mDelFavoriteLiveData = MutableLiveData<String>()
    private val mFavoriteTypeLiveData = MutableLiveData<FavoriteType>()
    private val mMerchantExt = MutableLiveData<HomePanelExt>()
    private val mProductTransportLiveData = MutableLiveData<List<ProductTransport>>()
    private val mProductExtentLiveData = MutableLiveData<ProductExtent>()



    /**
     * Loads banners for a city type and returns the shared banner LiveData straight away, without
     * waiting for the result.
     */
    fun getBanner(refresh: Boolean = false, mCityType: Int): MutableLiveData<List<HomeBannerBean>> {
        launchGo {
            mBanners.value = commodityRepository.getBannerData(mCityType)
        }
        return mBanners
    }

    /**
     * Fetches the products of one panel and publishes them on the stream that getProductList also
     * uses.
     */
    fun getPanelProduct(
        refresh: Boolean = false,
        panelId: Int
    ): MutableLiveData<ListData<CommodityProductInfo>> {
        launchGo {
            mProductLiveData.value = commodityRepository.getPanelProduct(panelId)
        }
        return mProductLiveData
    }
    /**
     * Passes panelId and type to the repository unchanged and publishes the returned panel-ext
     * list.
     */
    fun getPanelExt(
        refresh: Boolean = false,
        panelId: Int,
        type:Int
    ): MutableLiveData<List<HomePanelExt>> {
        launchGo {
            mHomePanelExt.value = commodityRepository.getPanelExt(panelId,type)
        }
        return mHomePanelExt
    }
    /**
     * Uses the same panelId and type pair as getPanelExt but publishes a product list on its own
     * stream.
     */
    fun getPanelExtProduct(
        refresh: Boolean = false,
        panelId: Int,
        type:Int
    ): MutableLiveData<List<CommodityProductInfo>> {
        launchGo {
            mHomePanelExtProduct.value = commodityRepository.getPanelExtProduct(panelId,type)
        }
        return mHomePanelExtProduct
    }
    /**
     * Loads side page categories for a city type and shares its output field with getMerchantPage.
     */
    fun getPanelPage(refresh: Boolean = false, mCityType: Int): MutableLiveData<List<HomePanelPage>> {
        launchGo {
            val panelPage = commodityRepository.getPanelPage(mCityType)
            mHomePanelPage.value = panelPage
        }
        return mHomePanelPage
    }

    /**
     * Sends the page id, category id and merchantPage to getMerchant in that order and publishes
     * the paged merchant result.
     */
    fun getMerchantBean(
        refresh: Boolean = false,
        mPanelPageId: Int,
        categoryId: Int,
        merchantPage: Int
    ): MutableLiveData<ListData<HomeMerchantBean>> {
        launchGo {
            LogUtils.e("getMerchantBean 333333- $mPanelPageId---$categoryId")
            val merchant = commodityRepository.getMerchant(
                mPanelPageId, categoryId, merchantPage
            )
            mMerchantBean.value = merchant
        }
        return mMerchantBean
    }

    /**
     * 获取商店 banner列表
     */
    fun getMerchantBanner(refresh: Boolean = false,mCityType: Int): MutableLiveData<List<HomeBannerBean>> {
        // Publishes into mBanners, the same field getBanner uses, so observers of either call get
        // merchant banners here.
        launchGo {
            mBanners.value = commodityRepository.getMerchantBanner(mCityType)
        }
        return mBanners
    }

    /**
     * 获取商店 家产业带
     */
    fun getMerchantExt(refresh: Boolean = false,mCityType: Int): MutableLiveData<HomePanelExt>{
        // Stores a single HomePanelExt, unlike getPanelExt, which publishes a list.
        launchGo {
            mMerchantExt.value = commodityRepository.getMerchantExt(mCityType)
        }
        return mMerchantExt
    }

    /**
     * 获取商铺页面侧边默认分类
     */
    fun getMerchantPage(refresh: Boolean = false,mCityType: Int): MutableLiveData<List<HomePanelPage>>{
        // Overwrites any categories that getPanelPage put in mHomePanelPage.
        launchGo {
            mHomePanelPage.value = commodityRepository.getMerchantPage(mCityType)
        }
        return mHomePanelPage
    }

    /**
     * 商品列表
     */
    fun getProductList(
        refresh: Boolean = false,
        mPanelPageId: Int,
        merchantPage: Int
    ): MutableLiveData<ListData<CommodityProductInfo>> {
        // Pages through products by merchantPage, and each result replaces the previous value
        // without being appended to it.
        launchGo {
            LogUtils.e("getProductList 2222222222222222")
            mProductLiveData.value = commodityRepository.getProductList(
                mPanelPageId, merchantPage
            )
        }
        return mProductLiveData
    }

    /**
     * Loads extra details for one product id and publishes them on their own stream.
     */
    fun getProductExtent(
        refresh: Boolean = false,
        id: Int,
    ): MutableLiveData<ProductExtent> {
        launchGo {
            mProductExtentLiveData.value = commodityRepository.getProductExtent(id)
        }
        return mProductExtentLiveData
    }
    /**
     * 获取商品物流信息
     */
    fun getProductTransport(
        refresh: Boolean = false,
        id: Int,
    ): MutableLiveData<List<ProductTransport>> {
        // The id passed in is handed unchanged to the order repository.
        launchGo {
            mProductTransportLiveData.value = orderRepository.getProductTransport(id)
        }
        return mProductTransportLiveData
    }

    fun getProductBanner(
        refresh: Boolean = false,
        mPanelPageId: Int,
        merchantPage: Int
    ): MutableLiveData<List<HomeBannerBean>> {
        // Product banners have a separate field, so they never overwrite the home or merchant
        // banners in mBanners.
        launchGo {
            mProductBannerBeanLiveData.value =
                commodityRepository.getProductBanner(mPanelPageId, merchantPage)
        }
        return mProductBannerBeanLiveData
    }

    fun getProductInfo(
        refresh: Boolean = false,
        mPanelPageId: Int,
        merchantPage: Long
    ): MutableLiveData<CommodityProductInfo> {
        // merchantPage here is a Long and goes to the repository as the second argument, along
        // with mPanelPageId.
        launchGo {
            mCommodityProductInfoLiveData.value =
                commodityRepository.getProductInfo(mPanelPageId, merchantPage)
        }
        return mCommodityProductInfoLiveData
    }
    fun getProductInfoToSpec(
        refresh: Boolean = false,
        mPanelPageId: Int,
        productSpecs: String
    ): MutableLiveData<CommodityProductInfo> {
        // Looks up product info using a spec string and publishes it where getProductInfo does, so
        // the product shown follows the latest spec choice.
        launchGo {
            mCommodityProductInfoLiveData.value =
                commodityRepository.getProductInfoToSpec(mPanelPageId, productSpecs)
        }
        return mCommodityProductInfoLiveData
    }

    fun getProductComment(
        refresh: Boolean = false,
        mPanelPageId: Int,
        merchantPage: Int
    ): MutableLiveData<ListData<ProductComment>> {
        launchGo {
            // The first page of comments is loaded, 10 per page. merchantPage is the spec id.
            mProductCommentLiveData.value =
                commodityRepository.getProductComment(mPanelPageId, merchantPage, 1)
        }
        return mProductCommentLiveData
    }

    fun getProductSpec(
        refresh: Boolean = false,
        id: Int,
    ): MutableLiveData<List<ProductSpec>> {
        // Publishes the spec list for the given id, which the caller can use to build the spec
        // selection.
        launchGo {
            mProductSpecLiveData.value =
                commodityRepository.getProductSpec(id)
        }
        return mProductSpecLiveData
    }

    fun addFavorite(
        refresh: Boolean = false, mPanelPageId: Int, merchantPage:
        Int
    ): MutableLiveData<Int> {
        // The Int the repository returns is published as it is, and this method does not interpret
        // it.
        launchGo {
            val addFavorite = favoriteRepository.addFavorite(mPanelPageId, merchantPage)
            mFavoriteLiveData.value = addFavorite
        }
        return mFavoriteLiveData
    }

    fun delFavorite(
        refresh: Boolean = false, mPanelPageId: Int
    ): MutableLiveData<String> {
        // Deletion is keyed only by mPanelPageId, while adding and checking also take
        // merchantPage.
        launchGo {
            val deleteFavorite = favoriteRepository.deleteFavorite(mPanelPageId)
            mDelFavoriteLiveData.value = deleteFavorite
        }
        return mDelFavoriteLiveData
    }

    fun checkFavorite(
        refresh: Boolean = false, mPanelPageId: Int, merchantPage: Int
    ): MutableLiveData<FavoriteType> {
        // Publishes the favorite state for the id pair, and each check replaces the previous
        // state.
        launchGo {
            val checkFavorite = favoriteRepository.checkFavorite(mPanelPageId, merchantPage)
            mFavoriteTypeLiveData.value = checkFavorite
        }
        return mFavoriteTypeLiveData
    }

    fun addShopCart(
        refresh: Boolean = false, data: AddShopCartData
    ): MutableLiveData<String> {
        // Sends the whole AddShopCartData to the cart repository and publishes the String it
        // returns.
        launchGo {
            mAddShopCart.value = shoppingCartRepository.addShopCart(data)
        }
        return mAddShopCart
    }

    fun getGroupOrder(specId: Long): MutableLiveData<CommunityGroupOrder> {
        // A new LiveData per call means an observer of one call never receives another call's
        // group order.
        val data = MutableLiveData<CommunityGroupOrder>()
        // Uses launchGo2 instead of launchGo, unlike every other loader here.
        launchGo2 {
            data.value = commodityRepository.getGroupOrder(specId)
        }
        return data
    }

}
