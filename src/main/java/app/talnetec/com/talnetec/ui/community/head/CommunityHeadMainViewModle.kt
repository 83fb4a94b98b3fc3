/*
 * Exposes the repository calls to the UI as LiveData. Each method starts its suspend call through
 * launchGo and returns the holder at once, so observers only get the value once the coroutine
 * assigns it. Header, user and tixian results each reuse one holder per view model.
 */
package app.talnetec.com.talnetec.ui.community.head

import androidx.lifecycle.MutableLiveData
import com.belvetia.community.android.bean.CommunityIncome
import com.belvetia.community.android.bean.HeaderNew
import com.belvetia.community.android.bean.UserInfoNew
import com.talnetec.base.base.BaseViewModel

class CommunityHeadMainViewModle : BaseViewModel() {

    private var communityHeadMainRepository = CommunityHeadMainRepository()
    private var headerInfo: MutableLiveData<HeaderNew> = MutableLiveData()
    private var userInfo: MutableLiveData<UserInfoNew> = MutableLiveData()
    private var txResponse: MutableLiveData<Int> = MutableLiveData()

    fun getHead(): MutableLiveData<HeaderNew>{
        launchGo {
            // Setting value rather than posting requires this block to run on the main thread.
            headerInfo.value = communityHeadMainRepository.getHead()
        }
        return headerInfo
    }

    fun getUsernfo(): MutableLiveData<UserInfoNew>{
        launchGo {
           userInfo.value =  communityHeadMainRepository.getUsernfo()
        }
        return userInfo
    }

    /**
     * Repeated calls share txResponse, so an observer attached earlier also receives every later
     * result.
     */
    fun tixian(price: Double): MutableLiveData<Int>{
        launchGo {
            txResponse.value =  communityHeadMainRepository.tixian(price)
        }
        return txResponse
    }

    fun getCommunityIncome(communityId: Int, firstday: String, lastday: String):MutableLiveData<CommunityIncome> {
        // A new holder per call keeps results for different communities or date ranges from
        // overwriting each other.
        val data = MutableLiveData<CommunityIncome>()
        launchGo {
            data.value = communityHeadMainRepository.getCommunityIncome(communityId, firstday, lastday)
        }
        return data
    }

}
