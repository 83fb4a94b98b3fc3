/*
 * Declares suspending GET calls for home-screen data: merchants and communities looked up by area
 * code and coordinates, and banners and extension products looked up by company id.
 */
package app.talnetec.com.talnetec.network.api.Community

import com.belvetia.community.android.bean.HotProductNew
import com.belvetia.community.android.bean.MainBannerNew
import com.belvetia.community.android.bean.MerchantNew
import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Path

interface CommunityMainService {

    /**
     * Retrofit fills path segments by name, not by argument order, so lat 31.2, lon 121.5 and
     * adCode "A1" give api/home/merchant/A1/lon/121.5/lat/31.2.
     */
    @GET("api/home/merchant/{adCode}/lon/{lon}/lat/{lat}")
    suspend fun getmMerchant(
            @Path(value = "lat") lat: Double,
            @Path(value = "lon") lon: Double,
            @Path(value = "adCode") adCode: String,
    ): BaseResult<ArrayList<MerchantNew>>

    @GET("api/home/community/{adCode}/lon/{lon}/lat/{lat}")
    suspend fun getmCommunity(
            @Path(value = "lat") latitude: Double,
            @Path(value = "lon") longitude: Double,
            @Path(value = "adCode") adCode: String,
    ): BaseResult<SelectCommunityeanNew>

    /**
     * companyId is written into the path as its decimal text, so 7 requests api/home/banner/7.
     */
    @GET("api/home/banner/{companyId}")
    suspend fun getMainBanner(@Path(value = "companyId") companyId: Int): BaseResult<ArrayList<MainBannerNew>>

    @GET("api/home/extension/{companyId}")
    suspend fun getHotProduct(@Path(value = "companyId") companyId: Int): BaseResult<ArrayList<HotProductNew>>


}
