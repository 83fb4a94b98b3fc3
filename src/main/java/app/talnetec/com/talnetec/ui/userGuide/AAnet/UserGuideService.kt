/*
 * Declares the Retrofit endpoints for the guide feature. They cover applying or reapplying as a
 * guide, listing and viewing guides, and ordering one. They also handle rest periods, refunds,
 * order and settlement lists, and uploading a face image. Most calls are suspend functions that
 * return a BaseResult wrapper and must run inside a coroutine. getSettleMent is the exception: it
 * returns a Call, which the settlement paging source enqueues with callbacks. Paged reads take
 * pageNo and pageSize as query parameters, and other inputs go in a JsonObject body or as path
 * segments.
 */
package app.talnetec.com.talnetec.ui.userGuide.AAnet

import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.me.FaceData
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideAddTypeBean
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideProduct
import app.talnetec.com.talnetec.ui.userGuide.Abean.RestResult
import app.talnetec.com.talnetec.ui.userGuide.Abean.SettleDetails
import app.talnetec.com.talnetec.ui.userGuide.Abean.SettlementUserGuide
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideOrder
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideProductDetails
import app.talnetec.com.talnetec.ui.userGuide.Abean.usreGuideBean

import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit binds each path value to its placeholder by name, not by argument order. So
 * getUserGuideList puts companyId before languageId in the URL, even though languageId is its
 * first argument. Relative paths resolve against the base URL of the client that creates this
 * interface.
 */
interface UserGuideService {

    /**
     * 查询用户导游类型
     */
    @POST("guide_user/category_list")
    suspend fun getcategoryList(@Body jsonObject: JsonObject): BaseResult<ArrayList<GuideAddTypeBean>>

    /**
     * 提交用户导游
     */
    @POST("guide_user")
    suspend fun commitUserGuide(@Body jsonObject: JsonObject): BaseResult<Int>

    /**
     * 获取导游状态
     */
    @GET("guide_user")
    suspend fun getGuideState(): BaseResult<usreGuideBean>

    /**
     * 重新提交用户导游
     */
    @PUT("guide_user/{id}")
    suspend fun reCommitUserGuide(@Path("id") id: Int, @Body jsonObject:JsonObject): BaseResult<Boolean>

    /**
     * 获取导游列表
     */
    @POST("home/guide_user_list/{companyId}/{languageId}")
    suspend fun getUserGuideList(@Path("languageId") languageId:Int,@Path("companyId")companyId: Int?,@Body jsonObject:JsonObject):BaseResult<ArrayList<GuideProduct>?>

    /**
     * 获取导游详情
     */
    @GET("home/guide_user/{id}/{languageId}")
    suspend fun getGuideDetails(@Path("id")id:Int,@Path("languageId")languageId:Int):BaseResult<UserGuideProductDetails>

    /**
     * 向导游下单
     */
    @POST("order/submit_guide")
    suspend fun buyUserGuide(@Body jsonObject: JsonObject): BaseResult<CommitOrderResponse>
    /**
     * 申请休息
     */
    @POST("guide_user/rest")
    suspend fun userRest(@Body jsonObject: JsonObject): BaseResult<Boolean>

    /**
     * 获取休息时间
     */
    @GET("guide_user/rest")
    suspend fun getRestTime(@Query("pageNo") pageNo:Int,@Query("pageSize")pageSize:Int): BaseResult<RestResult>

    /**
     * 扫描订单二维码
     */
    @PUT("guide_user/qr_code/{qrCode}")
    suspend fun scanOrder(@Path("qrCode")result :String):BaseResult<Boolean>


    /**
     * 申请退款
     */
    @POST("guide_user/apply_refund")
    suspend fun reFundOrder(@Body jsonObject: JsonObject):BaseResult<Boolean>

    /**
     * 获取订单列表
     */
    @POST("guide_user/guide_order/list")
    suspend fun getOrderList(@Body jsonObject: JsonObject):BaseResult<UserGuideOrder>

    /**
     * 获取结算明细
     */
    @POST("guide_user/settlement_detail_list")
    suspend fun getSettleDetails(@Body jsonObject: JsonObject):BaseResult<ArrayList<SettleDetails>>

    /**
     * 修改结算状态
     */
    @PUT("guide_user/settlement/{id}/{status}")
    suspend fun settlementStatus(@Path("id")id:Int,@Path("status")status:Int):BaseResult<Boolean>

    /**
     * 取消休息
     */
    @PUT("guide_user/rest")
    suspend fun cancelUserRest(@Body jsonObject: JsonObject):BaseResult<Boolean>

    /**
     * 结算单接口
     */
    @POST("guide_user/settlement_page_list")
    fun getSettleMent(@Body jsonObject: JsonObject,@Query("pageNo") pageNo:Int,@Query("pageSize")pageSize:Int): Call<SettlementUserGuide>
//***********************************************************图像识别部分*******************************************************************************************

    @Multipart
    @POST("user/face/set")
    suspend fun uploadFace(@Part part: MultipartBody.Part):BaseResult<FaceData>
}
