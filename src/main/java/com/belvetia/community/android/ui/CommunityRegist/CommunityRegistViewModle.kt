/*
 * Backs the community registration screen. Each public method passes a block to launchGo, and that
 * block calls the shared repository and writes the result into a LiveData field. The method then
 * returns that field at once, so callers observe the returned LiveData instead of getting a value
 * directly.
 */
package com.belvetia.community.android.ui.CommunityRegist

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.community.regist.CommunityRegistRespositoy
import app.talnetec.com.talnetec.ui.passport.ImgCaptcha

import com.belvetia.community.android.bean.CommunityBeanNew2
import com.talnetec.base.base.BaseViewModel

class CommunityRegistViewModle: BaseViewModel() {
    var communityRegistRespositoy= CommunityRegistRespositoy()
    /**
     * Every getCommunity call reuses this one instance, so existing observers see each new result
     * as it is set.
     */
    var communityList=MutableLiveData<ArrayList<CommunityBeanNew2>>();
    private val mImgCaptcha = MutableLiveData<ImgCaptcha>()
    private val mSmsCode = MutableLiveData<String>()
    private val commit = MutableLiveData<Int>()
    fun getCommunity(id:String):MutableLiveData<ArrayList<CommunityBeanNew2>>{
    launchGo({
        communityList.value= communityRegistRespositoy.getCommunity(id)
    })

        // This may be returned before the launched block assigns a value, so callers should
        // observe it rather than read it.
        return communityList
    }
    /**
     * 获取手机验证码
     */
    fun getSmsCode(imgCaptchaCode: String, uuid: String, phoneNum: String): MutableLiveData<String> {
        launchGo({
            mSmsCode.value = communityRegistRespositoy.getSmsCode(imgCaptchaCode, uuid, phoneNum)
        })
        return mSmsCode
    }
    /**
     * 获取图形验证码
     */
    fun getImgCaptcha(refresh: Boolean = false): MutableLiveData<ImgCaptcha> {

        launchGo({
            mImgCaptcha.value = communityRegistRespositoy.getImgCaptcha()
        })
        return mImgCaptcha
    }
    /**
     * 业主认证
     */
    fun registeCommunity(name: String, phone: String, idCardNum: String, smsCode: String,
                         mSmsUUID: String, type: Int,
                         cityId: String, communityId: Int, lon: Double?, lat: Double?, address: String): MutableLiveData<Int> {
        launchGo({

            // Forwards all eleven arguments in their declared order, and lon and lat may be null.
            commit.value = communityRegistRespositoy.registeCommunity(name,phone,idCardNum,smsCode,mSmsUUID,type,cityId,communityId,lon,lat,address)
        })
        return commit
    }
}
