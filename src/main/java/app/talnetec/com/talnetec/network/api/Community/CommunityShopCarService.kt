/*
 * Declares suspending shopping-cart calls that add, change, list and batch-delete cart entries,
 * each returning BaseResult.
 */
package app.talnetec.com.talnetec.network.api.Community

import com.belvetia.community.android.bean.ShopCarProductNew
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityShopCarService {
    /**
     * 添加商品到购物车
     */
    @POST("api/shop_cart")
    suspend fun addProduct(@Body data: JsonObject): BaseResult<Long>

    @PUT("api/shop_cart/{id}")
    suspend fun changeProduct(@Path(value = "id") id: Int, @Body json: JsonObject):
            BaseResult<Boolean>

    @POST("api/shop_cart/list")
    suspend fun getProducts(): BaseResult<ArrayList<ShopCarProductNew>>

    /**
     * No body is sent here; all ids travel in one URL-encoded ids query parameter, in whatever
     * format the caller built.
     */
    @DELETE("api/shop_cart/batch")
    suspend fun deleteAllProduct(@Query("ids") ids: String): BaseResult<Boolean>

}
