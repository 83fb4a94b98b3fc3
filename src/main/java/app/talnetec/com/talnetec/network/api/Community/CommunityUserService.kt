/*
 * Declares suspending calls for the user's profile and for fetching and deleting user and
 * community addresses, each returning BaseResult. Paging user addresses sends pageNo and pageSize
 * as query parameters beside the JSON body, whereas the community address list sends only a body.
 */
package app.talnetec.com.talnetec.network.api.Community

import app.talnetec.com.talnetec.data.community.CommunityAddress

import com.belvetia.community.android.bean.CommunityUserInfo
import com.belvetia.community.android.bean.UserAddressNew
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityUserService {
    /**
     * This path lacks the api/ prefix that the address calls use, so under the same base URL it
     * reaches a different location.
     */
    @GET("user_info")
    suspend fun getUserInfo(): BaseResult<CommunityUserInfo>

    // 获取用户地址
    @POST("api/address/page_list")
    suspend fun getUserAddress(@Body data: JsonObject, @Query("pageNo") page: Int, @Query("pageSize") pageSize: Int): BaseResult<UserAddressNew>

    // 删除地址
    @DELETE("api/address/{id}")
    suspend fun deleteAddress(@Path("id") id: Int): BaseResult<Int>

    // 获取团长地址
    @POST("api/community/address/page_list")
    suspend fun getCommunityAddress(@Body data: JsonObject): BaseResult<CommunityAddress>

    // 删除团长地址
    @DELETE("api/community/address/{id}")
    suspend fun deleteCommunityAddress(@Path("id") id: Int): BaseResult<Int>


}
