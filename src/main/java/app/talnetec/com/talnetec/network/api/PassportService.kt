/*
 * Declares the Retrofit endpoints for sign-in and account work: image and SMS captchas,
 * registration, mobile and password login, logout, WeChat login, register, bind and unbind,
 * profile update and password change. Many writes send a caller-built JsonObject as JSON, the
 * WeChat register and bind calls take a prebuilt OkHttp RequestBody, and forgetPassword sends form
 * fields instead. The login and register replies are parsed as a BaseResult of String.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.ui.passport.WxMpUser
import app.talnetec.com.talnetec.ui.passport.bind.RegisterResponse

import com.belvetia.community.android.bean.UserInfoNew
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface PassportService {
    //获取图片验证码
    @GET("img_captcha")
    suspend fun getImgCaptcha(): BaseResult<ImgCaptcha>

    //获取短信验证码
    @POST("sms_captcha")
    suspend fun getSmsCode(@Body body: JsonObject): BaseResult<String>

    //获取注册短信验证码
    @POST("register/sms_captcha")
    suspend fun getRegisterSmsCode(@Body body: JsonObject): BaseResult<String>

    //用户注册
    @POST("register")
    suspend fun register(@Body body: JsonObject): BaseResult<String>

    //用户注册mobile_pwd
    @POST("register/mobile_pwd")
    suspend fun registerMobile(@Body body: JsonObject): BaseResult<String>

    //手机号登录
    @POST("login/mobile")
    suspend fun phoneLogin(@Body body: JsonObject): BaseResult<String>

    //密码登录
    @POST("login/password")
    suspend fun loginPassword(@Body body: JsonObject): BaseResult<String>

    //退出登录
    @POST("api/logout")
    suspend fun logout(): BaseResult<String>

    //获取用户信息
    @GET("user_info")
    suspend fun getUserInfo(): BaseResult<UserInfo>

    //获取用户信息
    @GET("user_info")
    suspend fun getUsernfo(): BaseResult<UserInfoNew>

    //微信登录
    @POST("oauth_token")
    suspend fun wxLogin(@Body jsonObject: JsonObject): BaseResult<WxMpUser>

    //微信用户注册
    @POST("wechat/register")
    suspend fun wechatRegister(@Body body: RequestBody): BaseResult<RegisterResponse>

    //微信用户绑定
    @HTTP(method = "PUT", path = "wechat/bind", hasBody = true)
    @Headers("Content-Type:application/json;charset=utf-8")
    suspend fun wechatBind(@Body body: RequestBody): BaseResult<String>

    /**
     * 绑定
     * @param code 根据具体类型传相应参数
     */
    @GET("user_info/unionid")
    suspend fun bindWechat(@Query("code") code: String, @Query("source") source: Int): BaseResult<String>

    /**
     * 解绑
     * @param code 根据具体类型传相应参数
     */
    @DELETE("user_info/unionid")
    suspend fun unBindWechat(@Query("code") code: String): BaseResult<String>


    //更新用户信息
    @PUT("user_info")
    suspend fun updateUserInfo(@Query("nickName") nickName: String, @Query("sex") sex: Int): BaseResult<UserInfo>

    //修改密码
    @PUT("user_info/password")
    suspend fun changePassword(@Body body: JsonObject): BaseResult<String>

    //忘记密码
    @FormUrlEncoded
    @PUT("user_info/forget")
    suspend fun forgetPassword(
        @Field("smsUuid") smsUuid: String,
        @Field("smsCode") smsCode: String,
        @Field("phone") phone: String,
        @Field("newPassword") newPassword: String
    ): BaseResult<String>

}
