/*
 * Declares two search calls that post to the same URL and differ only in whether the returned page
 * is parsed as merchants or as products.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 首页中搜索结果
 */
interface SearchService {

    /**
     * Retrofit appends pageNo to the query after the fixed pageSize of 10.
     */
    @POST("search/?&pageSize=10")
    suspend fun searchBusiness(
        @Body body: JsonObject,
        @Query("pageNo") pageNo: Int
    ): BaseResult<ListData<HomeMerchantBean>>

    /**
     * Shares searchBusiness's URL, body and paging; only the element type of the returned ListData
     * differs.
     */
    @POST("search/?&pageSize=10")
    suspend fun searchCommodity(
        @Body body: JsonObject,
        @Query("pageNo") pageNo: Int

    ): BaseResult<ListData<CommodityProductInfo>>

}
