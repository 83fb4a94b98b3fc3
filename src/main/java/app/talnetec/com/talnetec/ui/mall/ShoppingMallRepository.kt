/*
 * Fetches shopping-mall categories, and the products or merchants under a category, through
 * BusinessService, wrapping each suspend call in the inherited noCacheNetCall. Callers share one
 * instance from getInstance, and the Retrofit proxy is built only when a request first needs it.
 */
package app.talnetec.com.talnetec.ui.mall

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.BusinessService
import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class ShoppingMallRepository : BaseModel() {

    /**
     * Built from the shared RetrofitClient on first access; Kotlin's default lazy is synchronized,
     * so the proxy is created once.
     */
    private val mService: BusinessService by lazy {
        RetrofitClient.getInstance().create(BusinessService::class.java)
    }

    companion object {
        @Volatile
        private var INSTANCE: ShoppingMallRepository? = null

        fun getInstance(): ShoppingMallRepository {
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock so that two threads that both saw null create only
                // one repository; @Volatile makes the stored instance visible to other threads.
                INSTANCE ?: ShoppingMallRepository().also { INSTANCE = it }
            }
        }
    }

    suspend fun getAllCategory(panelId: Int): List<BusinessData>? {
        return noCacheNetCall {
            mService.getAllCategory(panelId)
        }
    }

    //首页 精选分刊 获取所有大分类
    suspend fun getAllRootCategory(refresh: Boolean = false): List<BusinessData>? {

        return noCacheNetCall { mService.getAllRootCategory() }
    }


    suspend fun getProductListByCatId(
        refresh: Boolean = false,
        panelId: Int,
        catId: Int,
        pageNo: Int
    ): ListData<CommodityProductInfo>? {

        return noCacheNetCall { mService.getProductListByCatId(panelId, catId, pageNo) }
    }

    suspend fun getMerchantListByCatId(
        refresh: Boolean = false,
        panelId: Int,
        catId: Int,
        pageNo: Int
    ): ListData<HomeMerchantBean>? {

        return noCacheNetCall { mService.getMerchantListByCatId(panelId, catId, pageNo) }
    }
}
