/*
 * Fetches the current user's profile from user_info in two shapes.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.UserInfo

import com.belvetia.community.android.bean.UserInfoNew
import com.talnetec.common.contract.BaseResult

import retrofit2.http.GET

/**
 * 用户信息
 */
interface UserService {
    @GET("user_info")
    suspend fun getUserInfo(): BaseResult<UserInfo>

    /**
     * Makes the same request as getUserInfo; only the model the reply is parsed into differs.
     */
    @GET("user_info")
    suspend fun getCommunityUserInfo(): BaseResult<UserInfoNew>

}
