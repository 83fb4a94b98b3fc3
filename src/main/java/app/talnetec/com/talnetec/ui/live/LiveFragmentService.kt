/*
 * Declares the Retrofit endpoints for the live screens: banners, columns, search and live lists.
 * It also has guide calls that manage push templates, start and stop a live, push, stop or switch
 * single camera positions, and list products or take them on or off line. Most methods suspend and
 * return BaseResult, but serchLive returns MutableLiveData and getLiveRoom returns a Call. Many
 * guide and product calls are keyed by a Long liveId in the path.
 */
package app.talnetec.com.talnetec.ui.live

import androidx.lifecycle.MutableLiveData

import com.example.mylive.bean.Cameras
import com.example.mylive.bean.LiveProduct
import com.example.mylive.bean.LiveType
import com.example.mylive.bean.MainBanner
import com.example.mylive.bean.MuBan
import com.example.mylive.bean.OnLineResponse
import com.example.mylive.bean.SerchRoom
import com.belvetia.community.android.bean.LiveRoomData
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In the camera calls the Kotlin parameter cameraId fills the {posIndex} path segment, so the
 * value passed becomes the position index in the URL.
 */
interface LiveFragmentService {
    @GET("banners")
    suspend fun getMainBanner() : BaseResult<List<MainBanner>>

    @POST("columns")
    suspend fun getLiveType() : BaseResult<ArrayList<LiveType>>

    /**
     * The keyword fills {keyword} in the path, and paging is fixed in the URL. For example,
     * keyword abc requests search/live/abc?pageNo=1&pageSize=100.
     */
    @GET("search/live/{keyword}?pageNo=1&pageSize=100")
    fun serchLive(@Path("keyword") keyword: String): MutableLiveData<ArrayList<SerchRoom>>

    /**
     * The true segment is part of the fixed path and is not a parameter.
     */
    @POST("liveList/true")
    suspend fun getLiveZizhiRoom(): BaseResult<ArrayList<LiveRoomBean>>

    /**
     * Returns a Call, not a suspend result. The JSON body is sent with paging query values; for
     * example, pageNo 2 and pageSize 20 give actors?pageNo=2&pageSize=20.
     */
    @POST("actors")
    fun getLiveRoom(
        @Body body: JsonObject,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Call<LiveRoomData>

    /**
     * Yields a Long inside BaseResult, the same type the later calls take as liveId.
     */
    @POST("getliveid")
    suspend fun getLiveId(): BaseResult<Long>

    // 推流配置列表
    @POST("guide/temps")
    suspend fun getMubanList(): BaseResult<ArrayList<MuBan>>

    // 删除推流配置
    @POST("guide/template/delete/{templateId}")
    suspend fun deleteMuban(@Path("templateId") templateId: Long): BaseResult<Int>

    // 添加推流配置
    @POST("guide/template/add")
    suspend fun addTemplate(@Body jsonObject: JsonObject): BaseResult<Int>

    // 开始直播
    @POST("guide/start/{liveId}/{templateId}")
    suspend fun startLive(
        @Path("liveId") liveId: Long,
        @Path("templateId") templateId: Int,
        @Body data: JsonObject,
    ): BaseResult<Int>

    // 结束直播
    @POST("guide/stop/{liveId}")
    suspend fun stopLive(
        @Path("liveId") liveId: Long,
    ): BaseResult<Int>

    // 开始该机位化推流
    @POST("guide/start/push/{liveId}/{posIndex}")
    suspend fun pushLive(
        @Path("liveId") liveId: Long,
        @Path("posIndex") cameraId: Int,
    ): BaseResult<Int>

    // 结束该机位推流
    @POST("guide/stop/push/{liveId}/{posIndex}")
    suspend fun stopPushLive(
        @Path("liveId") liveId: Long,
        @Path("posIndex") cameraId: Int,
    ): BaseResult<Int>

    // 切换机位
    @POST("guide/switch/{liveId}/{posIndex}")
    suspend fun changeCamera(
        @Path("liveId") liveId: Long,
        @Path("posIndex") cameraId: Int,
    ): BaseResult<Int>

    // 正在直播机位列表
    @POST("guide/push/current/{liveId}")
    suspend fun getCameras(@Path("liveId") liveId: Long): BaseResult<ArrayList<Cameras>>

    // 查询我的所有直播商品
    @POST("product/query/{liveId}")
    suspend fun getProducts(@Path("liveId") liveId: Long): BaseResult<ArrayList<LiveProduct>>

    // 下架商品
    @POST("product/offline")
    suspend fun offLineProduct(@Body jsonObject: JsonObject): BaseResult<Int>

    // 上架商品
    @POST("product/online/{id}")
    suspend fun onLineProduct(@Path("id") id: Long): BaseResult<OnLineResponse>
}
