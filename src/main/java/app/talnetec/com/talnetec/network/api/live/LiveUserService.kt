package app.talnetec.com.talnetec.network.api.live

import app.talnetec.com.talnetec.data.live.bean.LiveComment

import com.example.mylive.bean.CheckFollowInfo
import com.example.mylive.bean.JoinLiveResponse
import com.example.mylive.bean.LiveInfo
import com.belvetia.community.android.bean.ActorInfo
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 用户（直播间）相关接口
 */
interface LiveUserService {

    /**
     * 获取主播信息
     */
    @POST("actorInfo/{liveId}")
    suspend fun getActorInfo(@Path("liveId") liveRoomId: Long): BaseResult<ActorInfo>

    /**
     * 获取直播信息
     */
    @POST("live/info/{liveId}")
    suspend fun getLiveInfo(@Path("liveId") liveRoomId: Long): BaseResult<LiveInfo>

    /**
     * 加入直播
     */
    @POST("join/{liveId}")
    suspend fun joinLive(@Path("liveId") liveRoomId: Long): BaseResult<JoinLiveResponse>

    /**
     * 离开直播间
     */
    @POST("exit/{liveId}")
    suspend fun exitLive(@Path("liveId") liveRoomId: Long): BaseResult<Int>

    /**
     * 获取评论信息
     */
    @POST("comments/{liveRoomId}")
    suspend fun getComment(@Path("liveRoomId") liveRoomId: Long): BaseResult<ArrayList<LiveComment>>

    /**
     * 提交评论
     */
    @POST("comment")
    suspend fun comment(@Body body: JsonObject): BaseResult<Int>

    /**
     * 关注主播
     */
    @POST("actor/follow/{liverId}")
    suspend fun followLiver(@Path("liverId") liverId: Long): BaseResult<Int>

    /**
     * 取消关注
     */
    @POST("actor/cancel/follow/{liverId}")
    suspend fun unFollowLiver(@Path("liverId") liverId: Long): BaseResult<Int>

    /**
     * 检查是否关注
     */
    @POST("actor/follow/check/{liverId}")
    suspend fun checkFollow(@Path("liverId") liverId: Long): BaseResult<CheckFollowInfo>

    /**
     * 检查是否注册直播
     */
    @GET("checkActor")
    suspend fun checkActor(): BaseResult<Int>

    /**
     * 注册直播
     */
    @POST("apply")
    suspend fun liverRegiste(@Body body: JsonObject): BaseResult<Int>

}
