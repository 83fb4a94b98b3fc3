/*
 * Declares the Retrofit calls for live-room products: looking up specs, listing the anchor's own
 * or shelved products, paging the catalogue, adding products, putting them on or off the shelf,
 * and choosing the current product. Most are suspend functions returning BaseResult, so they run
 * inside coroutines. getAddProduct instead returns a Call, which the caller must execute or
 * enqueue itself. Ids go in path segments, paging goes in pageNo and pageSize query parameters,
 * and filters or product lists go in a Gson JsonObject body.
 */
package app.talnetec.com.talnetec.network.api.live

import com.example.mylive.bean.AddProductSpec
import com.example.mylive.bean.AddProducts
import com.example.mylive.bean.OnLineResponse
import com.example.mylive.bean.Product
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is a POST, even the pure reads, so the server routes must accept POST for queries
 * as well.
 */
interface LiveProductService {

    /**
     * 获取商品规格
     */
    @POST("product/query/spec/{id}")
    suspend fun getProductSpec(@Path("id") id: Int): BaseResult<ArrayList<AddProductSpec>>

    /**
     * 获取我的商品
     */
    @POST("product/actor/query/{id}")
    suspend fun getMineProducts(@Path("id") id: Long): BaseResult<ArrayList<Product>>

    /**
     * 获取商品列表
     */
    @POST("product/query")
    fun getAddProduct(@Body body: JsonObject, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<AddProducts>

    /**
     * 添加商品
     */
    @POST("product/actor/add")
    suspend fun addProducts(@Body jsonObject: JsonObject): BaseResult<Int>

    /**
     * 获取已上架商品
     */
    @POST("product/actor/product/online/{liveId}")
    suspend fun getOnLineProducts(@Path("liveId") liveId: Long): BaseResult<ArrayList<Product>>

    /**
     * 上架商品
     */
    @POST("product/online/{id}/{liveId}")
    suspend fun onLineProduct(@Path("id") id: Long, @Path("liveId") liveId: Long): BaseResult<ArrayList<OnLineResponse>>

    /**
     * 设置当前商品
     */
    @POST("product/current/{id}/{liveId}")
    suspend fun onSetProduct(@Path("id") productId: Long, @Path("liveId") liveId: Long): BaseResult<ArrayList<Product>>

    /**
     * 下架商品
     */
    @POST("product/offline/{liveId}")
    suspend fun offLineProduct(@Body jsonObject: JsonObject, @Path("liveId") liveId: Long): BaseResult<Int>

}
