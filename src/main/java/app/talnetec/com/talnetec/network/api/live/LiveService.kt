package app.talnetec.com.talnetec.network.api.live

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.live.LiveRoomPageResponse

import com.example.mylive.bean.Cameras
import com.example.mylive.bean.LiveType
import com.example.mylive.bean.MainBanner
import com.example.mylive.bean.MuBan
import com.example.mylive.bean.SerchRoom
import com.belvetia.community.android.bean.LiveRoomData
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 直播相关接口
 */
interface LiveService {

    /**
     * 获取首页banner
     */
    @GET("banners")
    suspend fun getMainBanner(): BaseResult<List<MainBanner>>

    /**
     * 获取首页顶部分类
     */
    @POST("columns")
    suspend fun getLiveType(): BaseResult<ArrayList<LiveType>>

    /**
     * 首页获取所有列表
     */
    @POST("actors")
    fun getLiveRoom(@Body body: JsonObject, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<LiveRoomData>

    /**
     * 搜索直播
     */
    @GET("search/live/{keyword}?pageNo=1&pageSize=100")
    fun serchLive(@Path("keyword") keyword: String): MutableLiveData<ArrayList<SerchRoom>>

    /**
     * 首页获取分类列表
     */
    @POST("actors")
    fun getLiveRoomByType(@Body body: JsonObject, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<LiveRoomPageResponse>

    /**
     * 开始直播
     */
    @POST("guide/start/{liveId}/{templateId}")
    suspend fun startLive(@Path("liveId") liveId: Long, @Path("templateId") templateId: Int, @Body data: JsonObject): BaseResult<Int>

    /**
     * 终止直播
     */
    @POST("guide/stop/{liveId}")
    suspend fun stopLive(@Path("liveId") liveId: Long): BaseResult<Boolean>

    /**
     * 获取模板列表
     */
    @POST("guide/temps")
    suspend fun getMubanList(): BaseResult<ArrayList<MuBan>>

    /**
     * 切换摄像机
     */
    @POST("guide/switch/{liveId}/{posIndex}")
    suspend fun changeCamera(@Path("liveId") liveId: Long, @Path("posIndex") cameraId: Int): BaseResult<Boolean>

    /**
     * 开启关闭摄像机（开启）
     */
    @POST("guide/start/push/{liveId}/{posIndex}")
    suspend fun pushLive(@Path("liveId") liveId: Long, @Path("posIndex") cameraId: Int): BaseResult<Int>

    /**
     * 开启关闭摄像机（关闭）
     */
    @POST("guide/stop/push/{liveId}/{posIndex}")
    suspend fun stopPushLive(@Path("liveId") liveId: Long, @Path("posIndex") cameraId: Int): BaseResult<Boolean>

    /**
     * 获取直播ID
     */
    @POST("getliveid")
    suspend fun getLiveId(): BaseResult<Long>

    /**
     * 删除模板
     */
    @POST("guide/template/delete/{templateId}")
    suspend fun deleteMuban(@Path("templateId") templateId: Long): BaseResult<Boolean>

    /**
     * 保存模板
     */
    @POST("guide/template/add")
    suspend fun addTemplate(@Body jsonObject: JsonObject): BaseResult<Int>

    /**
     * 获取直播机位
     */
    @POST("guide/push/current/{liveId}")
    suspend fun getCameras(@Path("liveId") liveId: Long): BaseResult<ArrayList<Cameras>>

}
