/*
 * Singleton data source that sends keyword searches to the search service through Retrofit. Both
 * methods build the same JSON body, differing only in the type field: 1 for businesses, 2 for
 * commodities. Each body also carries the company id and "app" as origin. The calls run inside
 * noCacheNetCall, with the page number passed separately.
 */
package app.talnetec.com.talnetec.ui.search

import app.talnetec.com.talnetec.App
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.SearchService
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

/**
 *
 <pre>
 * 文件描述 ：搜索Repository
</pre> *
 */
class SearchRepository private constructor() : BaseModel() {
    companion object {
        /**
         * The volatile field makes an instance created on one thread visible to others. The
         * synchronized recheck lets only one instance be created.
         */
        @Volatile
        private var INSTANCE: SearchRepository? = null
        fun getInstance(): SearchRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SearchRepository().also { INSTANCE = it }
            }
        }
    }

    /**
     * The service proxy is built on first use from the shared RetrofitClient instance.
     */
    private val mService: SearchService by lazy {
        RetrofitClient.getInstance().create(SearchService::class.java)
    }

    /**
     * 搜索商家列表
     */
    suspend fun searchBusiness(refresh: Boolean = false, searchContent: String, type: Int, panelId: String?, merchantId: String?, pageNo: Int): ListData<HomeMerchantBean> = noCacheNetCall {
        val jsonObject = JsonObject()
        jsonObject.addProperty("keyword", searchContent)
        // The body's type is always 1 in this method.
        jsonObject.addProperty("type", 1)
        // panelId and merchantId may be null, and Gson's addProperty then stores a JSON null for
        // that key.
        jsonObject.addProperty("panelId", panelId)
        jsonObject.addProperty("merchantId", merchantId)
        jsonObject.addProperty("companyId", App.companyId)
        jsonObject.addProperty("from", "app")
        mService.searchBusiness(jsonObject, pageNo)
    }

    /**
     * 搜索商品列表
     */
    suspend fun searchCommodity(refresh: Boolean = false, searchContent: String, type: Int, panelId: String?, merchantId: String?, pageNo: Int): ListData<CommodityProductInfo> = noCacheNetCall {
        val jsonObject = JsonObject()
        jsonObject.addProperty("keyword", searchContent)
        // Same body as searchBusiness except that type is always 2.
        jsonObject.addProperty("type", 2)
        jsonObject.addProperty("panelId", panelId)
        jsonObject.addProperty("merchantId", merchantId)
        jsonObject.addProperty("companyId", App.companyId)
        jsonObject.addProperty("from", "app")
        mService.searchCommodity(jsonObject, pageNo)
    }


}
