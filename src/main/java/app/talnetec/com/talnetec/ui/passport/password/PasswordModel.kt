/*
 * Exposes password-related passport calls to the UI. Each public method starts a launchGo job that
 * calls the lazily obtained repository and posts the result into its own MutableLiveData. It
 * returns that live data at once so the caller can observe it. Repeated calls reuse the same
 * instance, so observers see every later result.
 */
package app.talnetec.com.talnetec.ui.passport.password

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseViewModel
import com.talnetec.base.network.ERROR

class PasswordModel : BaseViewModel() {

    /**
     * Fetched from InjectorUtil on first use only, then shared by all four calls.
     */
    private val passportRepository by lazy {
        InjectorUtil.getPassportRepository()
    }

    private val mPasswordLiveData = MutableLiveData<String>()
    private val mForgetPasswordLiveData = MutableLiveData<String>()
    private val mSmsCode = MutableLiveData<String>()
    private val mImgCaptcha = MutableLiveData<ImgCaptcha>()

    /**
     * Returns before the job finishes, so the live data holds the previous result, or nothing,
     * until the repository answers.
     */
    fun changePassword(refresh: Boolean = false, oldPassword: String, newPassword: String)
            : MutableLiveData<String> {
        launchGo({
            mPasswordLiveData.value = passportRepository.changePassword(oldPassword, newPassword)
        })
        return mPasswordLiveData
    }

    fun getImgCaptcha(refresh: Boolean = false): MutableLiveData<ImgCaptcha> {
        launchGo({
            mImgCaptcha.value = passportRepository.getImgCaptcha()
        })
        return mImgCaptcha
    }

    fun getSmsCode(refresh: Boolean = false, phone: String, captcha: String?, captchaUuid: String?)
            : MutableLiveData<String> {
        launchGo({
            mSmsCode.value = passportRepository.getSmsCode(phone, captcha, captchaUuid)
        }, {
            // An SMS code error is reported to observers through the same live data
            LogUtils.e("${it.code}  =  ${it.msg}")
            // Any other error code is only logged, so observers get no update for it.
            if (it.code == ERROR.SMS_CODE_ERROR.key) mSmsCode.value = it.code
        })
        return mSmsCode
    }

    fun changeForgetPassword(refresh: Boolean = false, phone: String, smsCode: String,
                             smsUuid: String, newPassword: String)
            : MutableLiveData<String> {
        launchGo({
            mForgetPasswordLiveData.value =
                    passportRepository.changeForgetPassword(phone, smsCode, smsUuid, newPassword)
        })

        return mForgetPasswordLiveData
    }

}
