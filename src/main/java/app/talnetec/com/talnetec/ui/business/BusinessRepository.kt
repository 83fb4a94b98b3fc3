/*
 * Fetches business root categories, paged products and paged merchants from a Retrofit-built
 * BusinessService, running each request through BaseModel's noCacheNetCall. Callers share one
 * repository from getInstance and call the suspend functions from a coroutine.
 */
package app.talnetec.com.talnetec.ui.business

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.BusinessService
import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class BusinessRepository : BaseModel() {
    /**
     * 网络数据获取服务
     */
    private val mService: BusinessService by lazy {
        // Built once, on first access, then reused by every request in this class.
        RetrofitClient.getInstance().create(BusinessService::class.java)
    }


    /**
     * 获取父分类
     */
    suspend fun getAllRootCategory(refresh: Boolean = false): List<BusinessData> {
        return noCacheNetCall {
            mService.getAllRootCategory()
        }
    }

    /**
     * 产品分类
     */
    suspend fun getProductListByCatId(
        refresh: Boolean = false,
        panelId: Int,
        catId: Int,
        pageNo: Int
    ): ListData<CommodityProductInfo> {
        return noCacheNetCall {
            mService.getProductListByCatId(panelId, catId, pageNo)
        }
    }

    /**
     * 获取产品列表
     */
    suspend fun getPanelProduct(
        panelId: Int, categoryId: Int, pageNo: Int
    ): ListData<CommodityProductInfo> {
        return noCacheNetCall {
            mService.getPanelProduct(panelId, categoryId, pageNo)
        }
    }


    /**
     * 按分类获取商户列表
     */
    suspend fun getMerchantListByCatId(
        refresh: Boolean = false,
        panelId: Int,
        catId: Int,
        pageNo: Int
    ): ListData<HomeMerchantBean> {
        return noCacheNetCall {
            mService.getMerchantListByCatId(panelId, catId, pageNo)
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: BusinessRepository? = null

        fun getInstance(): BusinessRepository =
            INSTANCE ?: synchronized(this) {
                // The second null check stops a thread that waited on the lock from creating
                // another repository after a racing thread already stored one.
                INSTANCE ?: BusinessRepository().also { INSTANCE = it }
            }

    }

}
