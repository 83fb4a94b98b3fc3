/*
 * Fetches category data over Retrofit: each suspend method calls one SortService endpoint inside
 * BaseModel's noCacheNetCall and returns its result. One shared instance is handed out by
 * getInstance.
 */
package app.talnetec.com.talnetec.ui.sort

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.SortService
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.sort.bean.AllRootCategory

import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class SortRepository : BaseModel() {

    /**
     * The service proxy is built on first use, so constructing the repository does no Retrofit
     * setup.
     */
    private val mService by lazy { RetrofitClient.getInstance().create(SortService::class.java) }

    suspend fun getAllRootCategory(refresh: Boolean = false): ArrayList<AllRootCategory> {
        return noCacheNetCall{ mService.getAllRootCategory() }
    }

    suspend fun getMerchantListByCatId(refresh: Boolean = false,id:Int): ListData<HomeMerchantBean> {
        return noCacheNetCall{ mService.getMerchantListByCatId(id) }
    }

    suspend fun getProductListByCatId(refresh: Boolean = false,id:Int): ListData<CommodityProductInfo> {
        return noCacheNetCall{ mService.getProductListByCatId(id) }
    }

    companion object {

        @Volatile
        private var INSTANCE: SortRepository? = null

        /**
         * This is double-checked locking. The volatile read skips the lock once an instance
         * exists, and the second check inside synchronized stops two racing threads from each
         * creating one.
         */
        fun getInstance(): SortRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: SortRepository().also { INSTANCE = it }
            }
    }
}
