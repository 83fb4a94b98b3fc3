/*
 * Declares the Retrofit endpoints for parking: park and map lookups, the user's cars, and parking
 * orders from pricing through submission, cancel, refund and renewal. Reads use GET with the id in
 * the path, while price, submit and car requests send a caller-built Gson JsonObject as the JSON
 * body, so its field names must match what the server reads.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.ui.parking.bean.CommitParkOrderResponse
import app.talnetec.com.talnetec.ui.parking.bean.GuidePark
import app.talnetec.com.talnetec.ui.parking.bean.ParkAddPayDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkCarMap
import app.talnetec.com.talnetec.ui.parking.bean.ParkDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkMap
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrder
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrderDetails
import app.talnetec.com.talnetec.ui.parking.bean.parkPrice

import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getOrderDetails takes orderId as Any, and Retrofit puts its string form into the path, so an
 * Int, Long or String id all produce the same URL shape; cancel and refund take the id only as a
 * String.
 */
interface ParkService {
    // 获取停车订单列表
    @GET("order/order_park_list")
    suspend fun getParkOrderList(
    ): BaseResult<ArrayList<ParkOrder>>

    // 获取停车场列表
    @GET("park/parkList/{merchantId}")
    suspend fun getParkList(
        @Path("merchantId") merchantId:Int
    ): BaseResult<ArrayList<GuidePark>>
    // 取消停车订单
    @PUT("order/cancel/{orderId}")
    suspend fun cancelParkOrder(
        @Path("orderId") orderId: String
    ): BaseResult<Int>
    // 停车订单退款
    @PUT("order/refund/{orderId}")
    suspend fun refundOrder(
        @Path("orderId") orderId: String,
        @Query("reason") msg: String
    ): BaseResult<Int>

    // 获取停车场详细信息
    @GET("park/{parkId}")
    suspend fun getParkDetails(
        @Path("parkId") parkId: Int
    ): BaseResult<ParkDetails>

    // 获取停车场地图信息
    @GET("park/getMap/{id}")
    suspend fun getParkMap(
        @Path("id") id: Int
    ): BaseResult<ParkMap>

    // 获取车辆信息
    @GET("park/userCar")
    suspend fun getUserCar(
    ): BaseResult<ParkDetails>
    // 添加车辆
    @POST("user_car")
    suspend fun addUserCar(
        @Body jsonObject: JsonObject
    ): BaseResult<Int>
    //删除车辆人
    @DELETE("user_car/{id}")
    suspend fun  deleteUserCar(
        @Path("id") id: Int
    ): BaseResult<Int>

    //修改车辆人
    @PUT("user_car/{id}")
    suspend fun changeUserCar(
        @Path("id") id: Int?,
        @Body jsonObject: JsonObject
    ): BaseResult<Int>


    // 获取订单详情
    @GET("order/detail/{orderId}")
    suspend fun getOrderDetails(
        @Path("orderId") orderId: Any
    ): BaseResult<ParkOrderDetails>

    // 提交停车场订单
    @POST("order/order_park_submit")
    suspend fun commitOrder(
        @Body jsonObject: JsonObject
    ): BaseResult<CommitParkOrderResponse>

    /**
     * Although it uses POST, this call fetches a price: the JsonObject carries the inputs, and the
     * reply is parsed as parkPrice.
     */
    @POST("park/charging")
    suspend fun getParkPrice(
        @Body jsonObject: JsonObject
    ): BaseResult<parkPrice>

    /**
     * The reply's JSON array becomes an ArrayList of ParkCarMap, with one entry per element.
     */
    @POST("park/isEmploy")
    suspend fun getCarMap(
        @Body jsonObject: JsonObject
    ): BaseResult<ArrayList<ParkCarMap>>


    /**
     * Returns ParkAddPayDetails for a renewal described by the JsonObject; it posts to
     * order/renew, whereas createAddPay posts to order/renew_submit.
     */
    @POST("order/renew")
    suspend fun getAddPayDetails(
        @Body jsonObject: JsonObject
    ): BaseResult<ParkAddPayDetails>

    /**
     * The reply carries a Long, unlike the Int results of the cancel, refund and car calls in this
     * interface.
     */
    @POST("order/renew_submit")
    suspend fun createAddPay(
        @Body jsonObject: JsonObject
    ): BaseResult<Long>




}
