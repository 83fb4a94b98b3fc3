/*
 * Declares a mixed set of suspending endpoints: an SMS message request, head info and
 * registration, community lookup, earnings detail, withdrawal, user address add and update, and a
 * sec_kill product list. Every call returns its payload inside BaseResult, and JSON bodies are
 * passed through as the caller builds them.
 */
package app.talnetec.com.talnetec.network.api.Community

import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem

import com.belvetia.community.android.bean.CommunityBeanNew2
import com.belvetia.community.android.bean.CommunityIncome
import com.belvetia.community.android.bean.HeaderNew
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CommunityService {

    @POST("api/community/send_msg")
    suspend fun getSmsCode(@Body body: JsonObject): BaseResult<String>

    @GET("api/community/head")
    suspend fun getHead(): BaseResult<HeaderNew>

    /**
     * id is a String, so it is inserted as given, after URL path encoding, in place of {lonId}.
     */
    @GET("api/home/community/{lonId}")
    suspend fun getCommunity(@Path("lonId") id: String): BaseResult<ArrayList<CommunityBeanNew2>>

    @POST("api/community_head_earnings/earnings_detail")
    suspend fun getCommunityIncome(@Body json: JsonObject): BaseResult<CommunityIncome>

    @POST("api/community_head_withdraw")
    suspend fun tixian(@Body json: JsonObject): BaseResult<Int>

    @POST("api/community/head")
    suspend fun registeCommunity(@Body json: JsonObject): BaseResult<Int>

    @POST("api/address")
    suspend fun addUserAddress(@Body addressJson: JsonObject): BaseResult<Int>

    @PUT("api/address/{id}")
    suspend fun updateUserAddress(@Body addressJson: JsonObject, @Path("id") id: Int): BaseResult<Int>

    /**
     * 获取抢购商品列表
     */
    @GET("api/sec_kill/product_list/{compamyId}")
    suspend fun getSkillList(@Path("compamyId") companyId: Int): BaseResult<ArrayList<SkillProductBeanItem>>


}
