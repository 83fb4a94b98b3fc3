/*
 * Declares suspending live-room endpoints for joining and leaving a room, actor checks and info,
 * comments, follow state, gifts and coin orders, actor products and room lookup. Rooms and actors
 * are identified by Long path segments, except in getLiveRoom, which takes an Int productId. Every
 * method returns its payload inside BaseResult, so the caller unwraps it and must handle the
 * exception that a failed HTTP status raises.
 */
package app.talnetec.com.talnetec.network.api.Community

import app.talnetec.com.talnetec.data.community.CommunityLiveProduct
import app.talnetec.com.talnetec.data.live.bean.CreateGiftOrderResponse
import app.talnetec.com.talnetec.data.live.bean.LiveComment
import app.talnetec.com.talnetec.data.live.bean.LiveGift
import app.talnetec.com.talnetec.data.live.bean.SendGiftResponse

import com.example.mylive.bean.CheckFollowInfo
import com.example.mylive.bean.JoinLiveResponse
import com.example.mylive.bean.LiveInfo
import com.belvetia.community.android.bean.ActorInfo
import com.belvetia.community.android.bean.LiveRoomData
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LiveUserService {

    /**
     * None of these paths start with api/; they resolve under the base URL of whichever Retrofit
     * instance creates this interface.
     */
    @POST("join/{liveId}")
    suspend fun joinLive(@Path(value = "liveId") liveRoomId: Long): BaseResult<JoinLiveResponse>

    @POST("apply")
    suspend fun liverRegiste(@Body body: JsonObject): BaseResult<Int>

    @GET("checkActor")
    suspend fun checkActor(): BaseResult<Int>

    @POST("actorInfo/{liveId}")
    suspend fun getActorInfo(@Path(value = "liveId") liveRoomId: Long): BaseResult<ActorInfo>

    @POST("exit/{liveId}")
    suspend fun exitLive(@Path(value = "liveId") liveRoomId: Long): BaseResult<Int>

    @POST("comments/{liveRoomId}")
    suspend fun getComment(@Path(value = "liveRoomId") liveRoomId: Long): BaseResult<ArrayList<LiveComment>>

    /**
     * checkFollow, followLiver and unFollowLiver take the same liverId path value; for example, 42
     * gives actor/follow/check/42, actor/follow/42 and actor/cancel/follow/42.
     */
    @POST("actor/follow/check/{liverId}")
    suspend fun checkFollow(@Path(value = "liverId") liverId: Long): BaseResult<CheckFollowInfo>

    @POST("actor/follow/{liverId}")
    suspend fun followLiver(@Path(value = "liverId") liverId: Long): BaseResult<Int>

    @POST("actor/cancel/follow/{liverId}")
    suspend fun unFollowLiver(@Path(value = "liverId") liverId: Long): BaseResult<Int>

    @POST("surpport/{liveRoomId}")
    suspend fun surpport(@Path(value = "liveRoomId") liveRoomId: Long): BaseResult<Int>

    /**
     * getGiftList and sendGift both send the request JSON as given, and the gift list comes back
     * as an ArrayList<LiveGift> inside BaseResult.
     */
    @POST("gifts")
    suspend fun getGiftList(@Body requestBody: JsonObject): BaseResult<ArrayList<LiveGift>>

    @POST("gift/send")
    suspend fun sendGift(@Body requestBody: JsonObject): BaseResult<SendGiftResponse>

    @POST("product/actor/query/{id}")
    suspend fun getMineProducts(@Path("id") liverId: Long): BaseResult<ArrayList<CommunityLiveProduct>>

    @POST("live/{productId}")
    suspend fun getLiveRoom(@Path(value = "productId") productId: Int): BaseResult<ArrayList<LiveRoomData>>

    @POST("live/info/{liveId}")
    suspend fun getLiveInfo(@Path(value = "liveId") liveRoomId: Long): BaseResult<LiveInfo>

    @POST("comment")
    suspend fun comment(@Body body: JsonObject): BaseResult<Int>

    /**
     * 获取礼物配置的钱数
     */
    @POST("order/coin/config")
    suspend fun getCoinConfig(@Body body: JsonObject): BaseResult<Double>

    /**
     * 创建购买礼物的订单
     */
    @POST("order/order/coin/create")
    suspend fun createBuyGiftOrder(@Body body: JsonObject): BaseResult<CreateGiftOrderResponse>

    /**
     * 获取直播间礼物的数量
     */
    @POST("order/coin/count")
    suspend fun getGiftCoinCount(): BaseResult<Int>
}
