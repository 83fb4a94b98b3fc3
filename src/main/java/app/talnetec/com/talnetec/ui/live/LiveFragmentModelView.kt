/*
 * Gives the UI banner, live-type and live-room lists as LiveData. Each list is filled by a
 * coroutine started through launchGo, which asks the shared repository for the data.
 */
package app.talnetec.com.talnetec.ui.live

import androidx.lifecycle.MutableLiveData

import com.example.mylive.bean.LiveType
import com.example.mylive.bean.MainBanner
import com.talnetec.base.base.BaseViewModel

class LiveFragmentModelView : BaseViewModel() {

    /**
     * Shared repository singleton, fetched on first use.
     */
    private val liveFragmentRepository :LiveFragmentRepository by lazy {
        LiveFragmentRepository.getInstance()
    }
    private var bannerList = MutableLiveData<List<MainBanner>>()
    private var liveTypeList = MutableLiveData<ArrayList<LiveType>>()

    /**
     * Returns the holder at once, and its value is set later when the request finishes. Every call
     * writes into this one holder, so repeat calls refresh it.
     */
    fun getBanner() :MutableLiveData<List<MainBanner>>{
        launchGo({
            bannerList.value = liveFragmentRepository.getMainBanner()
        })
        return bannerList
    }

    fun getLiveType() :MutableLiveData<ArrayList<LiveType>>{
        launchGo({
            liveTypeList.value = liveFragmentRepository.getLiveType()
        })
       return liveTypeList
    }

    /**
     * Unlike the other getters, this one makes a new LiveData on each call, so each caller sees
     * only the result of its own request.
     */
    fun getLiveRoom() :MutableLiveData<ArrayList<LiveRoomBean>>{
        var liveRoomList = MutableLiveData<ArrayList<LiveRoomBean>>()
        launchGo({
            liveRoomList.value = liveFragmentRepository.getLiveRoom()
        })
        return liveRoomList
    }
}
