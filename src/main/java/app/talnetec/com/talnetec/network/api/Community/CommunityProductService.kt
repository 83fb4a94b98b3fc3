/*
 * Declares product endpoints for paged listing by merchant and category, product details, images
 * and comments, keyword search, and an order detail lookup. The paged calls that return Call must
 * be executed or enqueued by the caller, while the rest suspend and return BaseResult.
 */
package app.talnetec.com.talnetec.network.api.Community

import app.talnetec.com.talnetec.data.community.ProductComments
import app.talnetec.com.talnetec.data.community.ProductDetails

import com.belvetia.community.android.bean.OrderDetaiksNew
import com.belvetia.community.android.bean.ProductBannerNew
import com.belvetia.community.android.bean.ProductData
import com.belvetia.community.android.bean.ProductResult
import com.belvetia.community.android.bean.SerchResult
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityProductService {
    @GET("api/product/page_list")
    fun getProducts(@Query("merchantId") merchantId: Long, @Query("catId") typeId: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<ProductResult>

    /**
     * Uses the same GET path and query parameters as getProducts, but it suspends and parses the
     * reply as BaseResult<ProductData> instead of returning a Call<ProductResult>.
     */
    @GET("api/product/page_list")
    suspend fun getMainProducts(@Query("merchantId") merchantId: Long, @Query("catId") typeId: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseResult<ProductData>


    @GET("api/product/info/{productId}")
    suspend fun getProductDetails(@Path(value = "productId") productId: Int, @Query("specId") specId: Long): BaseResult<ProductDetails>

    @GET("api/product/img/{productId}")
    suspend fun getProductImage(@Path(value = "productId") productId: Int): BaseResult<ArrayList<ProductBannerNew>>

    /**
     * 获取商品评论
     */
    @GET("api/product/comment/{productId}")
    suspend fun getProductComments(@Path(value = "productId") productId: Int): BaseResult<ProductComments>

    @POST("api/search")
    fun getSerchProducts(@Body data: JsonObject, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<SerchResult>

    /**
     * Maps the same api/order/detail path as CommunityOrderService.getOrderDetails but parses the
     * reply into OrderDetaiksNew.
     */
    @GET("api/order/detail/{orderId}")
    suspend fun getOrderDetails(@Path("orderId") orderId: String): BaseResult<OrderDetaiksNew>

    /**
     * Differs from getProductDetails only by lacking the api/ prefix; productId fills the path and
     * specId is sent as a query parameter.
     */
    @GET("product/info/{productId}")
    suspend fun getRProductDetails(@Path(value = "productId") productId: Int, @Query("specId") specId: Long): BaseResult<ProductDetails>


}
