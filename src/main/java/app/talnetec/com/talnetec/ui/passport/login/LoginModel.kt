/*
 * Backs the login screens: each public member returns a LiveData and passes launchGo a block that
 * stores a passport repository result in it. Observers read results from the returned LiveData
 * rather than a return value. Phone and password logins write into the same LiveData, so its
 * observers see whichever result was written last.
 */
package app.talnetec.com.talnetec.ui.passport.login

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.ui.passport.WxMpUser
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseViewModel
import com.talnetec.base.base.IBaseResponse
import com.talnetec.base.network.ERROR

class LoginModel : BaseViewModel() {
    /**
     * Fetched from InjectorUtil on first use, not at construction.
     */
    private val passportRepository by lazy { InjectorUtil.getPassportRepository() }
    private val mSmsCode = MutableLiveData<String>()
    private val mPhoneLogin = MutableLiveData<String>()
    private val mWeChatLogin = MutableLiveData<IBaseResponse<WxMpUser>>()
    private val mImgCaptcha = MutableLiveData<ImgCaptcha>()
    private val mSmsCodeError = MutableLiveData<String>()

    /**
     * Every call returns the same LiveData and asks for a fresh captcha, replacing the previous
     * one.
     */
    fun getImgCaptcha(refresh: Boolean = false) = mImgCaptcha.also {
        launchGo {
            mImgCaptcha.value = passportRepository.getImgCaptcha()
        }
    }

    fun getSmsCode(refresh: Boolean = false, phone: String, captcha: String?, captchaUuid: String?) =
        mSmsCode.also {
            // Failures other than the SMS code error are only logged, so the last value stays in
            // place.
            launchGo({
                    mSmsCode.value = passportRepository.getSmsCode(phone, captcha, captchaUuid)
            }, { throwable ->
                LogUtils.e("${throwable.code}  =  ${throwable.msg}")
                // An SMS code error is reported to observers through the result itself
                if(throwable.code == ERROR.SMS_CODE_ERROR.key)
                mSmsCode.value = throwable.code
            })
        }

    fun phoneLogin(refresh: Boolean = false, phone: String, codeNum: String, mSmsUUID: String?) =
        mPhoneLogin.also {
            launchGo {
                    mPhoneLogin.value = passportRepository.phoneLogin(phone, codeNum, mSmsUUID)
            }
        }

    /**
     * Shares mPhoneLogin with phoneLogin, so one observer serves both login modes.
     */
    fun loginPassword(refresh: Boolean = false, phone: String, password: String, captcha: String?, captchaUuid: String?) =
        mPhoneLogin.also {
            launchGo({
                    mPhoneLogin.value = passportRepository.loginPassword(phone, password, captcha, captchaUuid)
            }, { throwable ->
                LogUtils.e("${throwable.code}  =  ${throwable.msg}")
                // The SMS code error reaches observers, as the error code string in place of a
                // login result. Any other failure is shown as a toast.
                if(throwable.code == ERROR.SMS_CODE_ERROR.key)
                mPhoneLogin.value = throwable.code
                else defUI.toastEvent.value = throwable.msg
            })
        }

    fun wxLogin(
        refresh: Boolean = false, code: String, state: String, back: String
    ) = mWeChatLogin.also {
        // Keeps the whole response wrapper instead of a bare result.
        launchGo  {
            mWeChatLogin.value = passportRepository.wxLogin(code, state, back)
        }
    }

    /**
     * The getter builds a new LiveData and starts a new request on every read. Callers must keep
     * and observe the instance they got, and this request passes isShowDialog = false.
     */
    val userInfo: MutableLiveData<UserInfo> get() =
        MutableLiveData<UserInfo>().also {
            launchGo({
                it.value = passportRepository.getUserInfo()
            }, isShowDialog = false)
        }
}
