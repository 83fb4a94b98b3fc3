/*
 * Declares order endpoints for submitting, listing, viewing, cancelling, refunding, deleting and
 * re-ordering, plus calls for coupon lookup, price calculation, logistics, group orders and
 * product comments. Most are suspend functions that return BaseResult, but getOrders returns a
 * Call and pages through the pageNo and pageSize query parameters. Paths without the api/ prefix,
 * such as order/submit and logistics/search, resolve under the base URL of whichever Retrofit
 * instance builds this interface.
 */
package app.talnetec.com.talnetec.network.api.Community

import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.data.community.CommunityGroupOrder
import app.talnetec.com.talnetec.data.community.OrderResult
import app.talnetec.com.talnetec.ui.coupon.UseCouPon

import com.belvetia.community.android.bean.OrderDetailsNew
import com.belvetia.community.android.bean.PayPriceResponse
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The detail, cancel, refund, delete and copy_order calls take orderId as a String path segment.
 * refundOrder also sends its reason as the URL-encoded reason query parameter, while the methods
 * that take a body leave the JSON layout to the caller.
 */
interface CommunityOrderService {
    /**
     * 提交订单
     */
    @POST("api/order/submit")
    suspend fun commitOrder(@Body data: JsonObject): BaseResult<CommitOrderResponse>

    /**
     *  查询订单优惠卷
     */
    @POST("api/order/coupon/list")
    suspend fun getCouPon(@Body data: JsonObject): BaseResult<ArrayList<UseCouPon>>

    /**
     * 获取订单列表
     */
    @POST("api/order/page_list")
    fun getOrders(@Body data: JsonObject, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<OrderResult>

    /**
     * 获取订单详情
     */
    @GET("api/order/detail/{id}")
    suspend fun getOrderDetails(@Path(value = "id") orderId: String): BaseResult<OrderDetailsNew>

    /**
     * 取消订单
     */
    @PUT("api/order/cancel/{id}")
    suspend fun cancelOrder(@Path("id") orderId: String): BaseResult<Boolean>

    /**
     * 订单申请退款
     */
    @PUT("api/order/refund/{id}")
    suspend fun refundOrder(@Path("id") orderId: String, @Query("reason") msg: String): BaseResult<Boolean>

    /**
     * 申请售后
     */
    @POST("api/order/apply_refund")
    suspend fun applyRefundOrder(@Body data: JsonObject): BaseResult<Boolean>

    /**
     * 物流查询
     */
    @POST("logistics/search")
    suspend fun getLogistics(@Body data: JsonObject): BaseResult<String>

    /**
     * 删除出订单
     */
    @DELETE("api/order/{id}")
    suspend fun deleteOrder(@Path("id") orderId: String): BaseResult<Boolean>

    /**
     *  拼团，下单
     */
    @POST("order/submit")
    suspend fun commitROrder(@Body data: JsonObject): BaseResult<CommitOrderResponse>


    /**
     * Posts the caller's JSON to the shop-cart calculation path and returns a PayPriceResponse;
     * because it is a suspend function, an HTTP error status surfaces as an exception.
     */
    @POST("api/shop_cart/calculation")
    suspend fun getPayPrice(@Body data: JsonObject): BaseResult<PayPriceResponse>

    //再次下单，返回是否成功
    @POST("api/shop_cart/copy_order/{orderId}")
    suspend fun orderRepay(@Path("orderId") orderId: String): BaseResult<Boolean>

    /**
     * specId is a Long, so large identifiers are written into the path in full; for example,
     * 9000000000 gives api/product/group_order/9000000000.
     */
    @GET("api/product/group_order/{specId}")
    suspend fun getGroupOrder(@Path(value = "specId") specId: Long): BaseResult<CommunityGroupOrder>

    /** 评论商品的基于订单的评论
     */
    @POST("api/product/comment")
    suspend fun commitProductComment(@Body body: JsonObject): BaseResult<Boolean>
}
