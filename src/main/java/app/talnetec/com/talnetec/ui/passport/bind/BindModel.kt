/*
 * Wraps the passport repository calls for WeChat registration, WeChat binding, SMS code requests
 * and image captchas, giving each result its own LiveData field. Each method passes its repository
 * call to launchGo and returns that field, so callers observe it and get the value when the call
 * completes. Repeated calls reuse the same LiveData, so one observer sees every later result.
 */
package app.talnetec.com.talnetec.ui.passport.bind

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.ui.passport.WxMpUser
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseViewModel
import com.talnetec.base.network.ERROR

class BindModel : BaseViewModel() {
    /**
     * Resolved on first use, so the repository is only fetched once a request method runs.
     */
    private val passportRepository by lazy { InjectorUtil.getPassportRepository() }
    //微信注册接口
    private val mWechatRegister = MutableLiveData<RegisterResponse>()
    //发送短信码接口
    private val mSmsCode = MutableLiveData<String>()
    //绑定微信接口
    private val mPhoneLogin = MutableLiveData<String>()
    private val mImgCaptcha = MutableLiveData<ImgCaptcha>()

    /**
     * 微信注册接口
     */
    fun wechatRegister(
        refresh: Boolean = false,
        phone: String,
        password: String,
        wxMpUser: WxMpUser?,
        smsCode:String?,
        smsUuid:String?
    ): MutableLiveData<RegisterResponse> {
        launchGo({
            mWechatRegister.value =
                passportRepository.wechatRegister(phone, password, wxMpUser,smsCode, smsUuid)
        })
        return mWechatRegister
    }
    /**
     * 绑定微信接口
     */
    fun wechatBind(
        refresh: Boolean = false,
        phone: String,
        password: String,
        wxMpUser: WxMpUser?
    ): MutableLiveData<String> {
        launchGo({
            mPhoneLogin.value =
                passportRepository.wechatBind(phone, password, wxMpUser)
        })
        return mPhoneLogin
    }

    /**
     * 获取注册验证信息
     */
    fun getRegisterSmsCode(
        refresh: Boolean = false,
        phone: String,
        captcha: String?,
        captchaUuid: String?
    ): MutableLiveData<String> {
        launchGo({
            mSmsCode.value =
                passportRepository.getRegisterSmsCode(phone, captcha, captchaUuid)
        }, {
            LogUtils.e(it.code + "  =  " + it.msg)
            // Only the SMS code error is passed on, as its code string, into the same LiveData
            // that carries a successful result, so observers must tell the two apart; other errors
            // are only logged.
            if (it.code == ERROR.SMS_CODE_ERROR.key) {
                mSmsCode.value = it.code
            }
        })
        return mSmsCode
    }

    /**
     * 请求图形验证码
     */
    fun getImgCaptcha(refresh: Boolean = false): MutableLiveData<ImgCaptcha> {
        launchGo({ mImgCaptcha.value = passportRepository.getImgCaptcha() })
        return mImgCaptcha
    }
}
