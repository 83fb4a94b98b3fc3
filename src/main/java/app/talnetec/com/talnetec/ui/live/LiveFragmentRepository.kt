/*
 * Wraps two Retrofit services, one made from LiveClicent and one from PossPortClient, behind one
 * singleton for the whole process. The suspend methods pass each service call through
 * noCacheNetCall, which turns the service's BaseResult into the plain payload type returned here.
 * serchLive hands back the service's LiveData directly instead.
 */
package app.talnetec.com.talnetec.ui.live

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.network.api.UserService
import app.talnetec.com.talnetec.network.client.LiveClicent
import app.talnetec.com.talnetec.network.client.PossPortClient

import com.example.mylive.bean.LiveType
import com.example.mylive.bean.MainBanner
import com.example.mylive.bean.SerchRoom
import com.talnetec.base.base.BaseModel

class LiveFragmentRepository: BaseModel(){
    /**
     * Made on first use, so the client is not touched until a live request is made.
     */
    private val liveService by lazy {
        LiveClicent.getInstance().create(LiveFragmentService::class.java)
    }
    private val loginService by lazy {
        PossPortClient.getInstance().create(UserService::class.java)
    }

    suspend fun getMainBanner() :List<MainBanner>{
        return noCacheNetCall {
            liveService.getMainBanner()
        }
    }

    suspend fun getLiveType():ArrayList<LiveType>{
        return noCacheNetCall {
            liveService.getLiveType()
        }
    }
    /**
     * Does not suspend and does not go through noCacheNetCall, so the value and its filling come
     * straight from the service.
     */
    fun serchLive(kerword : String) : MutableLiveData<ArrayList<SerchRoom>>{
        return liveService.serchLive(kerword)
    }
    suspend fun getUserInfo(): UserInfo {
        return noCacheNetCall {
            loginService.getUserInfo()
        }
    }
    suspend fun getLiveRoom():ArrayList<LiveRoomBean>{
        return noCacheNetCall {
            liveService.getLiveZizhiRoom()
        }
    }


    companion object {
        @Volatile
        private var instance: LiveFragmentRepository? = null
        /**
         * Double-checked locking: once the instance is set, the volatile read skips the lock. The
         * second null check inside synchronized stops two threads from each making an instance.
         */
        fun getInstance(): LiveFragmentRepository {
            return instance ?: synchronized(this) {
                instance ?: LiveFragmentRepository().also {
                    instance = it
                }
            }
        }
    }


}
