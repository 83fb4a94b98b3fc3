/*
 * A singleton repository for the app's passport and account network calls: SMS codes, captcha,
 * login, registration, WeChat binding, password changes, profile, guide state and face upload. Two
 * Retrofit service proxies are built lazily, each from a different client. Each suspend method
 * builds a request body and runs the matching service call inside the inherited noCacheNetCall or
 * netCall wrapper. Passwords are always MD5-hashed and lowercased on the client before they are
 * sent.
 */
package app.talnetec.com.talnetec.ui.passport

import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.network.api.PassportService
import app.talnetec.com.talnetec.ui.me.FaceData
import app.talnetec.com.talnetec.ui.passport.bind.RegisterResponse
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideService
import app.talnetec.com.talnetec.ui.userGuide.Abean.usreGuideBean
import app.talnetec.com.talnetec.utils.isPhoneNumber

import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.base.base.IBaseResponse
import com.talnetec.common.RetrofitClient
import app.talnetec.com.talnetec.network.client.PossPortClient

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PassportRepository : BaseModel() {
    /**
     * Built from PossPortClient on first use. Every method except getGuideState and uploadFace
     * goes through this service.
     */
    private val mService: PassportService by lazy {
        PossPortClient.getInstance().create(PassportService::class.java)
    }
    /**
     * Built from the shared RetrofitClient rather than PossPortClient, so guide-state and
     * face-upload requests take that client's configuration.
     */
    private val guideService:UserGuideService by lazy {
        RetrofitClient.getInstance().create(UserGuideService::class.java)
    }

    companion object {
        /**
         * Volatile makes an instance assigned inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: PassportRepository? = null

        fun getInstance(): PassportRepository {
            // Double-checked locking. The fast path skips the lock once an instance exists, and
            // the second null check inside synchronized keeps two racing first callers from each
            // creating one.
            return instance ?: synchronized(this) {
                instance ?: PassportRepository().also { instance = it }
            }
        }
    }

    suspend fun getImgCaptcha(): ImgCaptcha = noCacheNetCall {
        mService.getImgCaptcha()
    }

    suspend fun getSmsCode(
        phone: String,
        captcha: String?,
        captchaUuid: String?
    ): String = noCacheNetCall {
        // A null captcha or captchaUuid is stored as JSON null, so the key is still present.
        // Unlike getRegisterSmsCode, this body also carries userType.
        val jsonObject = JsonObject().apply {
            addProperty("phone",phone)
            addProperty("captcha", captcha)
            addProperty("systemId", 3)
            addProperty("clientId", "glwApp")
            addProperty("captchaUuid", captchaUuid)
            addProperty("userType", 1)
        }
        mService.getSmsCode(jsonObject)
    }

    suspend fun getRegisterSmsCode(
        phone: String,
        captcha: String?,
        captchaUuid: String?
    ): String = noCacheNetCall {
        val jsonObject = JsonObject().apply {
            addProperty("phone", phone)
            addProperty("systemId", 3)
            addProperty("clientId", "glwApp")
            addProperty("captcha", captcha)
            addProperty("captchaUuid", captchaUuid)
        }
        mService.getRegisterSmsCode(jsonObject)
    }

    suspend fun wechatRegister(
        phone: String,
        password: String,
        wxMpUser: WxMpUser?,
        smsCode: String?,
        smsUuid: String?
    ): RegisterResponse = noCacheNetCall {
        // The SMS code and its uuid go into the shared body, so registration carries SMS
        // verification.
        mService.wechatRegister(bindWXToBody(phone, password, wxMpUser, smsCode, smsUuid))
    }

    suspend fun wechatBind(
        phone: String,
        password: String,
        wxMpUser: WxMpUser?
    ): String = noCacheNetCall {
        // Binding reuses the registration body builder with null SMS fields. Those keys become
        // JSON null instead of being left out.
        mService.wechatBind(bindWXToBody(phone, password, wxMpUser, null, null))
    }

    suspend fun bindWechat(
        code: String
    ): String = noCacheNetCall {
        mService.bindWechat(code, 3)
    }
    suspend fun ubBindWechat(
        code: String
    ): String = noCacheNetCall {
        mService.unBindWechat(code)
    }

    /**
     * Builds a raw JSON RequestBody rather than passing a JsonObject. Callers therefore get
     * exactly this serialized text, including any null fields.
     */
    private fun bindWXToBody(
        phone: String,
        password: String,
        wxMpUser: WxMpUser?,
        smsCode: String?,
        smsUuid: String?
    ): RequestBody {
        val wxJson = JsonObject()
        // With no WeChat user, wxMpUser is still sent, as an empty object {}.
        if (wxMpUser != null) {
            wxJson.apply {
                addProperty("city", wxMpUser.city)
                addProperty("country", wxMpUser.country)
                addProperty("headImgUrl", wxMpUser.headImgUrl)
                addProperty("language", wxMpUser.language)
                addProperty("nickname", wxMpUser.nickname)
                addProperty("openId", wxMpUser.openId)
                addProperty("province", wxMpUser.province)
                addProperty("sex", wxMpUser.sex)
                addProperty("sexDesc", wxMpUser.sexDesc)
                addProperty("unionId", wxMpUser.unionId)
            }
        }
        val jsonObject = JsonObject().apply {
            // The password is hashed once here and lowercased below.
            val md5pass = EncryptUtils.encryptMD5ToString(password)
            addProperty("userName", phone)
            // userName is always the input, while the phone key is added only when the input
            // passes the isPhoneNumber check.
            if (phone.isPhoneNumber()) {
                addProperty("phone", phone)
            }
            addProperty("smsCode", smsCode)
            addProperty("smsUuid", smsUuid)
            addProperty("password", md5pass.toLowerCase())
            addProperty("source", 3)
            addProperty("userType", 1)
            add("wxMpUser",wxJson)
        }
        // Uses OkHttp 3's create(MediaType, String), so the body is UTF-8 JSON text.
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonObject.toString()
        )
    }

    /**
     * SMS-code login. mSmsUUID is nullable, and a null value is sent as JSON null.
     */
    suspend fun phoneLogin(phoneNum: String, codeNum: String, mSmsUUID: String?): String =
        noCacheNetCall {
            val jsonObject = JsonObject().apply {
                addProperty("phone", phoneNum)
                addProperty("systemId", 3)
                addProperty("clientId", "glwApp")
                addProperty("smsCode", codeNum)
                addProperty("smsUuid", mSmsUUID)

            }
            mService.phoneLogin(jsonObject)
        }

    /**
     * Password login. The plain password never leaves the device; only its lowercase MD5 hex is
     * sent, as userPwd.
     */
    suspend fun loginPassword(
        phone: String,
        password: String,
        captcha: String?,
        captchaUuid: String?
    ): String =
        noCacheNetCall {
            val jsonObject = JsonObject().apply {
                val md5pass = EncryptUtils.encryptMD5ToString(password)
                addProperty("phone", phone)
                addProperty("systemId", 3)
                addProperty("clientId", "glwApp")
                addProperty("userPwd",md5pass.toLowerCase())
                addProperty("captcha", captcha)
                addProperty("captchaUuid", captchaUuid)
            }
            mService.loginPassword(jsonObject)
        }

    /**
     * Hashes userPwd the same way as loginPassword, so the stored hash matches what a later login
     * sends.
     */
    suspend fun register(phone: String, userPwd: String, smsCode: String, smsUuid: String): String =
        noCacheNetCall {
            val md5pass = EncryptUtils.encryptMD5ToString(userPwd)
            val jsonObject = JsonObject().apply {
                addProperty("userPwd", md5pass.toLowerCase())
                addProperty("phone", phone)
                addProperty("systemId", 3)
                addProperty("clientId", "glwApp")

                addProperty("smsCode", smsCode)
                addProperty("smsUuid", smsUuid)
                addProperty("userType", 1)
                addProperty("source", 3)
            }
            mService.registerMobile(jsonObject)
        }

    /**
     * The only call wrapped in netCall, and the only one that returns the whole IBaseResponse.
     * Callers read the WxMpUser and the response status themselves.
     */
    suspend fun wxLogin(code: String, state: String, back: String): IBaseResponse<WxMpUser> =
        netCall {
            val jsonObject = JsonObject().apply {
                addProperty("code", code)
                addProperty("state", state)
                addProperty("clientId", "glwApp")
                addProperty("systemId", 1)
                addProperty("userType", 1)
                addProperty("source", 3)
                // 30 days
                addProperty("expireMinutes", 30 * 24 * 60)
            }
            mService.wxLogin(jsonObject)
        }

    suspend fun getUserInfo(): UserInfo = noCacheNetCall {
        mService.getUserInfo()
    }

    suspend fun updateUserInfo(nickName: String, sex: Int): UserInfo = noCacheNetCall {
        mService.updateUserInfo(nickName, sex)
    }

    /**
     * Both passwords are hashed and lowercased the same way as at login, so the old one matches
     * what the server holds.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): String = noCacheNetCall {
        val md5OldPass = EncryptUtils.encryptMD5ToString(oldPassword)
        val md5NewPass = EncryptUtils.encryptMD5ToString(newPassword)
        val jsonObject = JsonObject().apply {
            addProperty("oldPassword", md5OldPass.toLowerCase())
            addProperty("newPassword", md5NewPass.toLowerCase())
        }
        mService.changePassword(jsonObject)
    }

    suspend fun changeForgetPassword(
        phone: String,
        smsCode: String,
        smsUuid: String,
        newPassword: String
    ): String = noCacheNetCall{
        val md5pass = EncryptUtils.encryptMD5ToString(newPassword)
        // This service call takes separate arguments in the order uuid, code, phone, hash, not a
        // JSON body.
        mService.forgetPassword(smsUuid, smsCode, phone, md5pass.toLowerCase())
    }
    /**
     * Goes to guideService rather than mService.
     */
    suspend fun getGuideState():usreGuideBean = noCacheNetCall {
        guideService.getGuideState()
    }

    suspend fun uploadFace(file: File):FaceData = noCacheNetCall {
        // Builds a one-part form only to get a named MultipartBody.Part. The part is called "file"
        // and carries the file's own name.
        val builder=MultipartBody.Builder().setType(MultipartBody.FORM)
        val body = RequestBody.create(MediaType.parse("image/*"),file)
        builder.addFormDataPart("file",file.name,body)
        // Index 0 is the only part added above, so it is the file part; that part alone is sent.
        var part=builder.build().part(0)
        guideService.uploadFace(part)
    }
}
