/*
 * Suspend Retrofit calls that cover an order's life: submit, price with coupons, pay, pay at
 * store, cancel, confirm receipt, refund, delete and read back. It also holds wallet cash-out and
 * product transport and booking lookups. Order ids travel as strings in the path, product ids as
 * integers. orderPay and orderWechatPay both post a JsonObject to cashier/pay and decode the same
 * OrderWechatResponse. refundOrder is multipart, sending the reason as its own RequestBody part,
 * and getPayment sends clientId 3 unless the caller passes another.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.coupon.UseCouPon
import app.talnetec.com.talnetec.ui.order.bean.OrderInfo
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.order.bean.Payment
import app.talnetec.com.talnetec.ui.order.bean.ProductTransport
import app.talnetec.com.talnetec.ui.order.suborder.CouPonPrice
import com.belvetia.community.android.bean.OrderDetailsNew
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult
import com.talnetec.library.calender.model.PriceModel
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 订单 api
 */
interface OrderService {

    // 订单提交
    @POST("order/submit")
    suspend fun submitOrder(@Body body: RequestBody): BaseResult<OrderInfo>

    //取消订单
    @PUT("order/cancel/{id}")
    suspend fun cancelOrder(@Path("id") id: String): BaseResult<String>

    //用户确认收货
    @PUT("order/receipt/{id}")
    suspend fun receiptOrder(@Path("id") id: String): BaseResult<String>

    //删除订单
    @DELETE("order/{id}")
    suspend fun deleteOrder(@Path("id") id: String): BaseResult<String>

    //订单详情
    @GET("order/detail/{orderId}")
    suspend fun getOrderDetail(@Path("orderId") orderId: String): BaseResult<OrderInfoBean>

    //订单列表
    @POST("order/page_list")
    suspend fun getOrderList(
        @Body body: JsonObject,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<ListData<OrderInfoBean>>

    //订单支付
    @POST("cashier/pay")
    suspend fun orderPay(
        @Body body: JsonObject
    ): BaseResult<OrderWechatResponse>

    //订单支付
    @POST("cashier/pay")
    suspend fun orderWechatPay(
        @Body body:JsonObject
    ): BaseResult<OrderWechatResponse>


    //支付方式
    @GET("cashier/payment_type")
    suspend fun getPayment(@Query("clientId") clientId:Int = 3): BaseResult<ArrayList<Payment>>

    //钱包提现
    @PUT("/api/user_wallet/cash")
    suspend fun returnWallet(@Body jsonObject: JsonObject): BaseResult<Boolean>


    /**
     * 门店付款
     */
    @POST("order/pay_at_store")
    suspend fun payAtStore(@Body body: JsonObject): BaseResult<OrderInfo>

    /**
     * 退款
     */
    @Multipart
    @PUT("order/refund/{id}")
    suspend fun refundOrder(@Path("id") id:String, @Part("reason") reason:RequestBody): BaseResult<String>

    /**
     * Takes the product's integer id in the path and returns its list of transport options.
     */
    @GET("product/product_transport/{productId}")
    suspend fun getProductTransport(@Path("productId") productId:Int): BaseResult<ArrayList<ProductTransport>>


    /**
     * Posts to order/coupon/list, which is separate from CouponService's coupon paths, and returns
     * a list of UseCouPon.
     */
    @POST("order/coupon/list")
    suspend fun getCouPon(@Body jsonObject: JsonObject): BaseResult<ArrayList<UseCouPon>>

    /**
     * start and end are sent unchanged as query strings, e.g. productId 5 yields
     * product/booking_date/5?start=<start>&end=<end>, so their format must match what the server
     * parses.
     */
    @GET("product/booking_date/{productId}")
    suspend fun getDate(@Path("productId") productId:Int, @Query("start") start:String, @Query("end") end:String): BaseResult<ArrayList<PriceModel>>


    /**
     * Unlike most posts here, it takes a prebuilt RequestBody, so the caller serializes the
     * payload and sets its media type.
     */
    @POST("order/calculation")
    suspend fun getCouPonPrice(
        @Body requestBody: RequestBody
    ): BaseResult<CouPonPrice>


    /**
     * Relative path with an api/ prefix, joined to the base URL. It returns OrderDetailsNew,
     * unlike getOrderDetail, which returns OrderInfoBean.
     */
    @GET("api/order/detail/{id}")
    suspend fun getOrderDetails(@Path("id") orderId:String): BaseResult<OrderDetailsNew>
}
