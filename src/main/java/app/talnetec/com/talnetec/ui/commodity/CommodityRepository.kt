/*
 * Fetches the banner, panel, merchant, product, comment, spec and group-order data that the
 * commodity screens show, with each call going to a Retrofit PanelService. Every suspend method
 * passes its arguments straight to one service method inside a noCacheNetCall lambda and returns
 * what that helper gives back. The only state is the lazily built service and a process-wide
 * singleton handed out by getInstance.
 */
package app.talnetec.com.talnetec.ui.commodity

import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.HomePanelExt
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.data.community.CommunityGroupOrder
import app.talnetec.com.talnetec.network.api.PanelService
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.commodity.data.ProductComment
import app.talnetec.com.talnetec.ui.commodity.data.ProductExtent

import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient
import com.talnetec.lib.sku.specSelect.bean.ProductSpec

class CommodityRepository : BaseModel() {

    /**
     * The service is built on the first fetch and then reused by every later call on this
     * instance; the default lazy mode is synchronized, so concurrent first calls share one
     * service.
     */
    private val mService: PanelService by lazy {
        RetrofitClient.getInstance().create(PanelService::class.java)
    }

    suspend fun getBannerData(mCityType: Int): List<HomeBannerBean> {
        // The request runs only when noCacheNetCall invokes the lambda, so its errors and its
        // result come back however that helper delivers them.
        return noCacheNetCall { mService.getPanelBanner(mCityType) }
    }

    suspend fun getPanelExt(panelId: Int, type: Int): List<HomePanelExt> {
        return noCacheNetCall { mService.getPanelExt(panelId, type) }
    }

    suspend fun getPanelExtProduct(panelId: Int, type: Int): List<CommodityProductInfo> {
        return noCacheNetCall { mService.getPanelExtProduct(panelId, type) }
    }

    suspend fun getPanelProduct(panelId: Int): ListData<CommodityProductInfo> {
        return noCacheNetCall { mService.getPanelProduct(panelId) }
    }

    suspend fun getPanelPage(mCityType: Int): List<HomePanelPage> {
        return noCacheNetCall { mService.getPanelPage(mCityType) }
    }

    suspend fun getMerchant(
        mPanelPageId: Int,
        categoryId: Int,
        merchantPage: Int
    ): ListData<HomeMerchantBean> {
        // The fourth argument is always 3, so callers cannot change it through this method.
        return noCacheNetCall { mService.getMerchant(mPanelPageId, categoryId, merchantPage, 3) }
    }

    suspend fun getMerchantBanner(mCityType: Int): List<HomeBannerBean> {
        return noCacheNetCall { mService.getMerchantBanner(mCityType) }
    }

    /**
     * This returns one HomePanelExt, unlike getPanelExt, which returns a list.
     */
    suspend fun getMerchantExt(mCityType: Int): HomePanelExt {
        return noCacheNetCall { mService.getMerchantExt(mCityType) }
    }

    suspend fun getMerchantPage(mCityType: Int): List<HomePanelPage> {
        return noCacheNetCall { mService.getMerchantPage(mCityType) }
    }

    suspend fun getProductList(
        mPanelPageId: Int,
        merchantPage: Int
    ): ListData<CommodityProductInfo> {
        return noCacheNetCall { mService.getProductList(mPanelPageId, merchantPage) }
    }

    suspend fun getProductExtent(productId: Int): ProductExtent {
        return noCacheNetCall { mService.getProductExtent(productId) }
    }

    suspend fun getProductBanner(mPanelPageId: Int, merchantPage: Int): List<HomeBannerBean> {
        return noCacheNetCall { mService.getProductBanner(mPanelPageId, merchantPage) }
    }

    suspend fun getProductInfo(mPanelPageId: Int, merchantPage: Long): CommodityProductInfo {
        // Here merchantPage is a Long, unlike the Int merchantPage parameters of the other
        // methods.
        return noCacheNetCall { mService.getProductInfo(mPanelPageId, merchantPage) }
    }

    suspend fun getProductInfoToSpec(mPanelPageId: Int, productSpecs: String): CommodityProductInfo {
        // All selected specs travel as one String, so the caller must build it in the format the
        // service expects.
        return noCacheNetCall { mService.getProductInfoToSpec(mPanelPageId, productSpecs) }
    }


    suspend fun getProductComment(
        mPanelPageId: Int,
        merchantPage: Int,
        pageNo: Int
    ): ListData<ProductComment> {
        // The page number is passed through unchanged, so callers do their own paging.
        return noCacheNetCall { mService.getProductComment(mPanelPageId, merchantPage, pageNo) }
    }

    suspend fun getProductSpec(id: Int): List<ProductSpec> {
        return noCacheNetCall { mService.getProductSpec(id) }
    }

    suspend fun getGroupOrder(specId: Long): CommunityGroupOrder {
        return noCacheNetCall { mService.getGroupOrder(specId) }
    }

    companion object {

        @Volatile
        private var INSTANCE: CommodityRepository? = null

        /**
         * Double-checked locking means a set instance returns without taking the lock. If two
         * threads both see null, the first stores a new instance under the lock, and the second
         * finds it on the re-check and returns that same instance.
         */
        fun getInstance(): CommodityRepository {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: CommodityRepository().also {
                            INSTANCE = it
                        }
                }
        }
    }
}
