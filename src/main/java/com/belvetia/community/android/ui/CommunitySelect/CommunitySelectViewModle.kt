/*
 * Exposes the repository's community lookup for a location and area code to the UI as LiveData,
 * which a block run through launchGo fills in.
 */
package com.belvetia.community.android.ui.CommunitySelect

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.community.select.CommunitySelectRepository

import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.talnetec.base.base.BaseViewModel

/**
 * Describe: 选择小区
 *
 **/
class CommunitySelectViewModle : BaseViewModel(){

    private var communitySelectRepository = CommunitySelectRepository()

    //获取当前访问的小区数据
    fun getmCommunity(latitude:Double,longitude:Double,adCode:String): MutableLiveData<SelectCommunityeanNew> {
        // Each call gets its own LiveData, so an observer sees only the result of its own request.
        val communityData = MutableLiveData<SelectCommunityeanNew>()
        launchGo {
            communityData.value = communitySelectRepository.getmCommunity(latitude,longitude,adCode)
        }
        return communityData
    }

}
