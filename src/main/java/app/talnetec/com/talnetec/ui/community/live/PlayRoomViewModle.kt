/*
 * Exposes live-room operations from a repository to the UI. Each method creates its own
 * MutableLiveData, runs the repository call in a coroutine started by the base class's launchGo or
 * launchGo2, and writes the result into that LiveData when the call finishes. Nothing is cached
 * between calls, so every invocation issues a new request and returns a separate LiveData that the
 * caller must observe. The only shared state is the lazily obtained repository instance.
 */
package app.talnetec.com.talnetec.ui.community.live

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.community.CommunityLiveProduct
import app.talnetec.com.talnetec.data.live.bean.CreateGiftOrderResponse
import app.talnetec.com.talnetec.data.live.bean.LiveGift
import app.talnetec.com.talnetec.data.live.bean.SendGiftResponse

import com.example.mylive.bean.CheckFollowInfo
import com.example.mylive.bean.JoinLiveResponse
import com.example.mylive.bean.LiveInfo
import com.belvetia.community.android.bean.ActorInfo
import com.belvetia.community.android.bean.UserInfoNew
import com.talnetec.base.base.BaseViewModel

class PlayRoomViewModle : BaseViewModel() {
    /**
     * Resolved through getInstance on first use, so no repository is fetched until a method below
     * runs; every method then uses that same instance.
     */
    private val liveRoomRepository by lazy { LiveRoomRepository.getInstance() }


    /**
     * 加入直播
     */
    fun joinLive(liveRoomId: Long): MutableLiveData<JoinLiveResponse?> {
        val data = MutableLiveData<JoinLiveResponse?>()
        launchGo {
            // Assigning value rather than calling postValue means this block must run on the main
            // thread, because LiveData's setValue throws elsewhere.
            data.value = liveRoomRepository.joinLive(liveRoomId)
        }

        // This returns before the coroutine completes, so observers get nothing until the response
        // arrives. The response itself can be null, which the nullable type allows.
        return data
    }


    /**
     * 退出直播间
     */
    fun exitLive(liveRoomId: Long): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        // Started with launchGo2, as are the comment, follow, support, gift and coin calls; the
        // lookup calls use launchGo.
        launchGo2 {
            data.value = liveRoomRepository.exitLive(liveRoomId)
        }
        return data
    }

    /**
     * 获取主播信息
     */

    fun getActorInfo(liveRoomId: Long): MutableLiveData<ActorInfo?> {
        val data = MutableLiveData<ActorInfo?>()
        launchGo {
            data.value = liveRoomRepository.getActorInfo(liveRoomId)
        }
        return data
    }


    /**
     * Takes the liver's ID, not the room ID that the neighbouring calls use.
     */
    fun checkFollow(liverId: Long): MutableLiveData<CheckFollowInfo?> {
        val data = MutableLiveData<CheckFollowInfo?>()
        launchGo {
            data.value = liveRoomRepository.checkFollow(liverId)
        }
        return data
    }

    /**
     * 获取直播间的liveinfo
     */
    fun getLiveInfo(liveRoomId: Long) : MutableLiveData<LiveInfo?> {
        val data = MutableLiveData<LiveInfo?>()
        launchGo {
            data.value = liveRoomRepository.getLiveInfo(liveRoomId)
        }
        return data
    }

    /**
     * 发送聊天内容
     */
    fun comment(liveRoomId: Long, comment: String): MutableLiveData<Int> {
        var data = MutableLiveData<Int>()
        launchGo2 {
            data.value = liveRoomRepository.comment(liveRoomId, comment)
        }
        return data
    }

    fun followLiver(id: Long): MutableLiveData<Int> {
        var data = MutableLiveData<Int>()
        launchGo2 {
            data.value = liveRoomRepository.followLiver(id)
        }
        return data
    }

    fun unFollowLiver(id: Long): MutableLiveData<Int> {
        var data = MutableLiveData<Int>()
        launchGo2 {
            data.value = liveRoomRepository.unFollowLiver(id)
        }
        return data
    }

    fun getProducts(liveId: Long): MutableLiveData<ArrayList<CommunityLiveProduct>?> {
        val data = MutableLiveData<ArrayList<CommunityLiveProduct>?>()

        launchGo {
            data.value = liveRoomRepository.getProducts(liveId)
        }
        return data
    }

    fun surpport(liveRoomId: Long): MutableLiveData<Int?> {
        var data = MutableLiveData<Int?>()
        launchGo2 {
            data.value = liveRoomRepository.surpport(liveRoomId)
        }
        return data
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): MutableLiveData<UserInfoNew?> {
        var data = MutableLiveData<UserInfoNew?>()
        launchGo {
            data.value = liveRoomRepository.getUsernfo()
        }
        return data
    }

    /**
     * 获取礼物列表
     */
    fun getGiftList(): MutableLiveData<ArrayList<LiveGift>?> {
        val data = MutableLiveData<ArrayList<LiveGift>?>()
        launchGo2 {
            data.value = liveRoomRepository.getGiftList()
        }
        return data
    }

    /***
     * 赠送礼物
     * @param id 礼物ID
     */
    fun sendGift(id: Int, userId: Long, count: Int, liveRoomId: Long, orderId: Int): MutableLiveData<SendGiftResponse?> {
        // The five arguments are forwarded unchanged and in the same order, so count and the IDs
        // are not checked here.
        val data = MutableLiveData<SendGiftResponse?>()
        launchGo2 {
            data.value = liveRoomRepository.sendGift(id, userId, count, liveRoomId, orderId)
        }
        return data
    }

    fun getGiftCoinCount(): MutableLiveData<Int?> {
        val data = MutableLiveData<Int?>()
        launchGo2 {
            data.value = liveRoomRepository.getGiftCoinCount()
        }
        return data
    }

    /**
     * The resulting order response can be null, so callers must check it before using it in a
     * later sendGift call that needs an orderId.
     */
    fun createBuyGiftOrder(buyCount: Int): MutableLiveData<CreateGiftOrderResponse?> {
        var data = MutableLiveData<CreateGiftOrderResponse?>()
        launchGo2 {
            data.value = liveRoomRepository.createBuyGiftOrder(buyCount)
        }
        return data
    }

    /**
     * Unlike most getters here, the LiveData type is non-null Double, so observers read the
     * repository's value without a null check.
     */
    fun getCoinConfig(): MutableLiveData<Double> {
        var data = MutableLiveData<Double>()
        launchGo2 {
            data.value = liveRoomRepository.getCoinConfig()
        }
        return data
    }

}
