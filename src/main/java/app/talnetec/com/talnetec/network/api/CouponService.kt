package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.ui.coupon.CouponBean
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 优惠相关
 */
interface CouponService {
    //获取广场列表
    @JvmSuppressWildcards
    @POST("coupon/page_list")
    fun getMainCouPons(@Body jsonObject: JsonObject, @Query("pageNo") pageNo:Int, @Query("pageSize") pageSize:Int): Call<CouponBean>

    /**
     *领取优惠券
     */
    @POST("coupon")
    suspend fun getCouPon(@Body jsonObject: JsonObject):BaseResult<Int>

    //获取我的优惠券列表
    @JvmSuppressWildcards
    @POST("coupon/user/page_list")
    fun getMineCouPons(@Body jsonObject: JsonObject, @Query("pageNo") pageNo:Int, @Query("pageSize") pageSize:Int): Call<CouponBean>
}
