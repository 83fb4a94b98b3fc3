/*
 * Exposes the live-room network calls as suspend functions, reached through one shared instance:
 * following a host, comments, joining and leaving, room and host details, products, likes, gifts
 * and coin purchases. Each function runs a single service call inside noCacheNetCall from
 * BaseModel and returns that wrapper's result as the declared type. Two service proxies back the
 * calls. The LiveClicent proxy serves every function except getUsernfo, which uses the
 * PossPortClient proxy. No state is kept between calls, so the functions can be called in any
 * order.
 */
package app.talnetec.com.talnetec.ui.community.live

import app.talnetec.com.talnetec.data.community.CommunityLiveProduct
import app.talnetec.com.talnetec.data.live.bean.CreateGiftOrderResponse
import app.talnetec.com.talnetec.data.live.bean.LiveComment
import app.talnetec.com.talnetec.data.live.bean.LiveGift
import app.talnetec.com.talnetec.data.live.bean.SendGiftResponse
import app.talnetec.com.talnetec.network.api.Community.LiveUserService
import app.talnetec.com.talnetec.network.api.UserService
import app.talnetec.com.talnetec.network.client.LiveClicent
import app.talnetec.com.talnetec.network.client.PossPortClient

import com.example.mylive.bean.CheckFollowInfo
import com.example.mylive.bean.JoinLiveResponse
import com.example.mylive.bean.LiveInfo
import com.belvetia.community.android.bean.ActorInfo
import com.belvetia.community.android.bean.UserInfoNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

import java.util.ArrayList

/**
 * 描述  直播间仓库类
 */
class LiveRoomRepository : BaseModel() {

    /**
     * Built from the LiveClicent singleton on first access and reused afterwards; Kotlin's default
     * synchronized lazy mode gives concurrent first callers the same proxy.
     */
    private val liveUserService by lazy {
        LiveClicent.getInstance()
            .create(LiveUserService::class.java)
    }

    /**
     * Only getUsernfo reads this, so the proxy is never built unless the user profile is
     * requested.
     */
    private val loginService by lazy {
        PossPortClient.getInstance()
            .create(UserService::class.java)
    }



    /**
     * 根据主播id关注主播
     */
    suspend fun followLiver(liverId: Long): Int {
        return noCacheNetCall { liveUserService.followLiver(liverId) }
    }

    /**
     * 根据主播id取消关注主播
     */
    suspend fun unFollowLiver(liverId: Long): Int {
        return noCacheNetCall { liveUserService.unFollowLiver(liverId) }
    }

    /**
     * 发送评论
     */
    suspend fun comment(liveRoomId: Long, comment: String): Int {
        // The text and room id travel as a JSON body; for example, comment(42, "hi") sends
        // {"content":"hi","liveId":42}.
        return noCacheNetCall {
            val obj = JsonObject().apply {
                addProperty("content", comment)
                addProperty("liveId", liveRoomId)
            }
            liveUserService.comment(obj)
        }
    }

    /**
     * 获取直播评论信息
     */
    suspend fun getComment(liveRoomId: Long): ArrayList<LiveComment> {
        return noCacheNetCall { liveUserService.getComment(liveRoomId) }
    }

    /**
     * 加入直播
     */
    suspend fun joinLive(liveRoomId: Long): JoinLiveResponse? {
        return noCacheNetCall { liveUserService.joinLive(liveRoomId) }
    }

    /**
     * 退出直播
     */
    suspend fun exitLive(liveRoomId: Long): Int {
        return noCacheNetCall { liveUserService.exitLive(liveRoomId) }
    }

    /**
     * 获取主播信息
     */
    suspend fun getActorInfo(liveRoomId: Long): ActorInfo {
        return noCacheNetCall { liveUserService.getActorInfo(liveRoomId) }
    }

    /**
     * 获取直播间信息
     */
    suspend fun getLiveInfo(liveRoomId: Long): LiveInfo {
        return noCacheNetCall { liveUserService.getLiveInfo(liveRoomId) }
    }

    /**
     * 检查用户是否关注主播
     */
    suspend fun checkFollow(liverId: Long): CheckFollowInfo {
        return noCacheNetCall { liveUserService.checkFollow(liverId) }
    }

    /**
     * 获取直播带货商品信息
     */
    suspend fun getProducts(liveId: Long): ArrayList<CommunityLiveProduct> {
        // The liveId is passed unchanged to the service's getMineProducts endpoint.
        return noCacheNetCall { liveUserService.getMineProducts(liveId) }
    }


    /**
     * 给直播间点赞
     */
    suspend fun surpport(liveRoomId: Long): Int {
        return noCacheNetCall { liveUserService.surpport(liveRoomId) }
    }
    /**
     * 获取用户信息
     */
    suspend fun getUsernfo(): UserInfoNew {
        // This is the only call that goes through the PossPortClient proxy rather than the live
        // service.
        return noCacheNetCall { loginService.getCommunityUserInfo() }
    }

    companion object {
        @Volatile
        private var instance: LiveRoomRepository ?= null

        fun getInstance(): LiveRoomRepository {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // null check inside synchronized keeps two threads that both saw null from creating
            // two repositories. @Volatile makes the stored instance visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: LiveRoomRepository().also { instance = it }
            }
        }
    }


    /**
     * 获取礼物列表
     */
    suspend fun getGiftList(): ArrayList<LiveGift> {
        return noCacheNetCall{
            // The request carries a JsonObject with no properties, serialized as {}, rather than
            // omitting the body.
            val obj=JsonObject()
            liveUserService.getGiftList(obj)
        }
    }

    /**
     * 赠送礼物
     */
    suspend fun sendGift(
        id: Int,
        userId: Long,
        count: Int,
        liveRoomId: Long,
        orderId: Int
    ): SendGiftResponse {
        return noCacheNetCall{
            // Argument names differ from the JSON keys: id is sent as giftId and userId as
            // sendUserId. For example, sendGift(3, 100, 2, 42, 7) sends
            // {"giftId":3,"sendUserId":100,"count":2,"liveId":42,"orderId":7}.
            val obj = JsonObject().apply {
                addProperty("giftId", id)
                addProperty("sendUserId", userId)
                addProperty("count", count)
                addProperty("liveId", liveRoomId)
                addProperty("orderId",orderId)
            }
            liveUserService.sendGift(obj)
        }
    }

    /**
     * 获取直播币余额
     */
    suspend fun getGiftCoinCount(): Int {
        return noCacheNetCall{
            liveUserService.getGiftCoinCount()
        }
    }

    /**
     * 创建购买直播币订单
     */
    suspend fun createBuyGiftOrder(buyCount: Int): CreateGiftOrderResponse {
        return noCacheNetCall{
            // buyCount is the only field, so createBuyGiftOrder(10) sends {"buyCount":10}.
            val obj = JsonObject().apply {
                addProperty("buyCount", buyCount) }
            liveUserService.createBuyGiftOrder(obj)
        }
    }

    /**
     * 获取直播币配置
     */
    suspend fun getCoinConfig(): Double {
        return noCacheNetCall{
            // As with getGiftList, the body is {}, and the reply is read as a single Double.
            val obj=JsonObject()
            liveUserService.getCoinConfig(obj)
        }
    }
}
