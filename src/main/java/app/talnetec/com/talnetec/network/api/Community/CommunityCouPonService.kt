/*
 * Declares Retrofit calls for coupon paths: two paged lists that return a Call, so nothing is sent
 * until the caller executes or enqueues it, and one suspending POST.
 */
package app.talnetec.com.talnetec.network.api.Community

import app.talnetec.com.talnetec.ui.coupon.CouponBean

import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface CommunityCouPonService {
    @POST("api/coupon/user/page_list")
    fun getMineCouPons(@Body json: JsonObject, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<CouponBean>

    @POST("api/coupon/page_list")
    fun getCouPons(@Body json: JsonObject, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Call<CouponBean>

    /**
     * Because this is a suspend function, a non-2xx reply throws an exception instead of returning
     * a BaseResult.
     */
    @POST("api/coupon")
    suspend fun getCouPon(@Body json: JsonObject): BaseResult<Int>


}
