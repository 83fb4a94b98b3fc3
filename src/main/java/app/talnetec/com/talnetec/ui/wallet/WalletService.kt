/*
 * Declares the Retrofit endpoints that WalletRepository calls for wallet info, wallet history, SMS
 * codes and password changes. Every call is a suspend function that returns its data wrapped in
 * BaseResult.
 */
package app.talnetec.com.talnetec.ui.wallet

import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletService {


    /**
     * Takes no parameters; the path resolves against the base URL of RetrofitClient.
     */
    @GET("user_wallet")
    suspend fun getMyWallet(): BaseResult<WalletBean>

    /**
     * 钱包，详情
     * */
    @POST("user_wallet/page_list")
    suspend fun getMyWalletList(
        @Body requestBody: JsonObject,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<WalletDetailsList>

    /**
     * 手机验证码
     * */
    @POST("user/face/set/sms")
    suspend fun getWalletSms(
        @Body requestBody: JsonObject

    ): BaseResult<String>

    /**
     * 修改密码
     * */
    @POST("user/face/set/password")
    suspend fun changeWalletPw(
        @Body requestBody: JsonObject
    ): BaseResult<String>
}
