package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.sort.bean.AllRootCategory

import com.talnetec.common.contract.BaseResult

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 分类
 */
interface SortService {
    /**
     * 获得一级类目
     */
    @GET("category/getAllRootCategory")
    suspend fun getAllRootCategory(): BaseResult<ArrayList<AllRootCategory>>

    /**
     * 获得商家
     */
    @GET("category/getMerchantListByCatId/{id}")
    suspend fun getMerchantListByCatId(
        @Path("id") id: Int
    ): BaseResult<ListData<HomeMerchantBean>>

    /**
     * 获得商品
     */
    @GET("category/getProductListByCatId/{id}")
    suspend fun getProductListByCatId(
        @Path("id") id: Int
    ): BaseResult<ListData<CommodityProductInfo>>
}
