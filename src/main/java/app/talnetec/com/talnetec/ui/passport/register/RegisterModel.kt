/*
 * Exposes the passport registration calls to the UI: each method passes a block to launchGo that
 * writes the repository's reply into a LiveData, then returns that LiveData. The three LiveData
 * fields are made once per model, so repeated calls to a method return the same instance and
 * observers see its latest value.
 */
package app.talnetec.com.talnetec.ui.passport.register

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseViewModel
import com.talnetec.base.network.ERROR

class RegisterModel : BaseViewModel() {
    /**
     * Resolved on first use, so the repository is fetched only once a request is made.
     */
    private val passportRepository by lazy { InjectorUtil.getPassportRepository() }

    private val mSmsCode = MutableLiveData<String>()
    private val mRegister = MutableLiveData<String>()
    private val mImgCaptcha = MutableLiveData<ImgCaptcha>()

    fun register(
        refresh: Boolean = false,
        phone: String,
        userPwd: String,
        smsCode: String,
        smsUuid: String
    ): MutableLiveData<String> {
        launchGo(
            {
                mRegister.value =
                    passportRepository.register(phone, userPwd, smsCode, smsUuid)
            }
        )
        return mRegister
    }


    fun getRegisterSmsCode(
        refresh: Boolean = false,
        phone: String,
        captcha: String?,
        captchaUuid: String?
    ): MutableLiveData<String> {
        launchGo(
            {
                mSmsCode.value =
                    passportRepository.getRegisterSmsCode(phone, captcha, captchaUuid)
            },
            { error ->
                LogUtils.e("${error.code}  =  ${error.msg}")
                // Only this error reaches observers, posted as the error code itself, so they must
                // compare the value with that key to tell it from a normal reply; other errors are
                // only logged.
                if (error.code == ERROR.SMS_CODE_ERROR.key) {
                    mSmsCode.value = error.code
                }
            }
        )
        return mSmsCode
    }

    fun getImgCaptcha(
        refresh: Boolean = false
    ): MutableLiveData<ImgCaptcha> {
        launchGo(
            {
                mImgCaptcha.value = passportRepository.getImgCaptcha()
            }

        )
        return mImgCaptcha
    }
}
