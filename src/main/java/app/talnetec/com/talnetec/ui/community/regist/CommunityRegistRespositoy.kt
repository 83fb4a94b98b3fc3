/*
 * Handles the community sign-up requests: fetching an image captcha, requesting an SMS code,
 * looking up communities by id and submitting the registration. Two service proxies are built
 * lazily, on first use, from separate passport and community clients. Every request runs inside
 * BaseModel's noCacheNetCall. The captcha's typed code and uuid are the inputs to getSmsCode, and
 * the registration carries an SMS code and its uuid.
 */
package app.talnetec.com.talnetec.ui.community.regist

import app.talnetec.com.talnetec.network.api.Community.CommunityService
import app.talnetec.com.talnetec.network.api.PassportService
import app.talnetec.com.talnetec.network.client.CommunityClient
import app.talnetec.com.talnetec.network.client.PossPortClient
import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import com.belvetia.community.android.bean.CommunityBeanNew2
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommunityRegistRespositoy : BaseModel() {


    /**
     * Serves only the image captcha call; the community calls go through couumnityService.
     */
    private val loginService: PassportService by lazy {
        PossPortClient.getInstance().create(
            PassportService::class.java
        )
    }

    private val couumnityService: CommunityService by lazy {
        CommunityClient.getInstance().create(
            CommunityService::class.java
        )
    }

    /** 获取图文验证码 */
    suspend fun getImgCaptcha(): ImgCaptcha {
        return noCacheNetCall { loginService.getImgCaptcha() }
    }

    /**
     * 获取短信验证码
     * @param imgCaptchaCode 验证码
     * @param uuid 图片验证码的 uuid
     * @param phoneNum 手机号
     */
    suspend fun getSmsCode(imgCaptchaCode: String, uuid: String, phoneNum: String): String {
        // The field names captcha, captchaUuid and phone are the JSON keys the request body is
        // sent with.
        return noCacheNetCall {
            val jsonObject = JsonObject()
            jsonObject.addProperty("captcha", imgCaptchaCode)
            jsonObject.addProperty("captchaUuid", uuid)
            jsonObject.addProperty("phone", phoneNum)
            couumnityService.getSmsCode(jsonObject)
        }
    }



    /**
     * Passes id unchanged to the service and returns the list of CommunityBeanNew2 it yields.
     */
    suspend fun getCommunity(id :String): ArrayList<CommunityBeanNew2> {
        return noCacheNetCall {
            couumnityService.getCommunity(id)
        }
    }



    /** 注册社群 */
    suspend fun registeCommunity(
        name: String,
        phone: String,
        idCardNum: String,
        smsCode: String,
        mSmsUUID: String,
        withdrawType: Int,
        cityId: String,
        communityId: Int,
        lon: Double?,
        lat: Double?,
        address: String
    ): Int {

        val jsonObject = JsonObject()
        jsonObject.addProperty("name", name)
        jsonObject.addProperty("phone", phone)
        jsonObject.addProperty("idCardNum", idCardNum)
        jsonObject.addProperty("smsCode", smsCode)
        jsonObject.addProperty("smsUuid", mSmsUUID)
        jsonObject.addProperty("withdrawType", withdrawType)
        jsonObject.addProperty("cityId", cityId)
        jsonObject.addProperty("communityId", communityId)
        // lon and lat may be null, and Gson's addProperty then stores a JSON null rather than
        // dropping the key.
        jsonObject.addProperty("lon", lon)
        jsonObject.addProperty("lat", lat)
        jsonObject.addProperty("address", address)

        // The returned Int comes straight from the service response.
        return noCacheNetCall { couumnityService.registeCommunity(jsonObject) }

    }





}
