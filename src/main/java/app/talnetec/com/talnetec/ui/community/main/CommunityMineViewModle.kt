/*
 * Exposes the user profile and header data from CommunityMineRepository as LiveData, starting each
 * request inside launchGo and setting the result on the LiveData when it returns.
 */
package app.talnetec.com.talnetec.ui.community.main

import androidx.lifecycle.MutableLiveData
import com.belvetia.community.android.bean.HeaderNew
import com.belvetia.community.android.bean.UserInfoNew
import com.talnetec.base.base.BaseViewModel

class CommunityMineViewModle: BaseViewModel() {
    private var mineRepository = CommunityMineRepository()
    private var headerInfo= MutableLiveData<HeaderNew>()
    private var userInfo= MutableLiveData<UserInfoNew>()
    /**
     * Each call starts a new request but returns the same LiveData instance, so observers
     * registered earlier also receive later results.
     */
    fun getUsernfo(): MutableLiveData<UserInfoNew> {
        launchGo {
            userInfo.value = mineRepository.getUsernfo()
        }
        return userInfo
    }
    fun getHead(): MutableLiveData<HeaderNew> {
        launchGo {
            headerInfo.value = mineRepository.getHead()
        }
        return headerInfo
    }

}
