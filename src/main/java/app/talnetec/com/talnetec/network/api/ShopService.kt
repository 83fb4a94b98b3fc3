/*
 * Declares the Retrofit endpoints for the shopping cart and checkout: add, update, list, single
 * and batch delete, and settlement, with cart writes and settlement sent as prebuilt OkHttp
 * RequestBody values.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopBean
import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopCartToProductInfoData

import com.talnetec.common.contract.BaseResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getShopCartList is a POST with no body that always asks for page 1 with a page size of 10.
 * deleteShopCartBatch sends every id in a single ids query string, and the caller sets its format.
 */
interface ShopService {
    //新增购物车
    @POST("shop_cart")
    suspend fun addShopCart(@Body body: RequestBody): BaseResult<String>

    //修改购物车
    @PUT("shop_cart/{id}")
    suspend fun updateShopCart(
        @Path("id") id: Int,
        @Body body: RequestBody
    ): BaseResult<String>

    //获取购物车
    @POST("shop_cart/list?pageNo=1&pageSize=10")
    suspend fun getShopCartList(): BaseResult<ArrayList<ShopBean>>

    //删除购物车
    @DELETE("shop_cart/{id}")
    suspend fun deleteShopCart(@Path("id") id: Int): BaseResult<String>

    //批量删除购物车
    @DELETE("shop_cart/batch")
    suspend fun deleteShopCartBatch(@Query("ids") ids: String): BaseResult<String>

    //结算页面下单
    @POST("order/settlement")
    suspend fun getProductOrderInfo(
        @Body body: RequestBody
    ): BaseResult<ShopCartToProductInfoData>
}
