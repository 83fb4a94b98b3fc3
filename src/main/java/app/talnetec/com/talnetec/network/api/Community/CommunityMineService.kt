/*
 * Declares the same four home endpoints and return types as CommunityMainService, with one
 * difference: adCode is typed String? here.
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

interface CommunityMineService {

    @GET("api/home/merchant/{adCode}/lon/{lon}/lat/{lat}")
    suspend fun getmMerchant(
            @Path(value = "lat") lat: Double,
            @Path(value = "lon") lon: Double,
            @Path(value = "adCode") adCode: String?,
    ): BaseResult<ArrayList<MerchantNew>>

    @GET("api/home/community/{adCode}/lon/{lon}/lat/{lat}")
    suspend fun getmCommunity(
            @Path(value = "lat") latitude: Double,
            @Path(value = "lon") longitude: Double,
            @Path(value = "adCode") adCode: String?,
    ): BaseResult<SelectCommunityeanNew>

    @GET("api/home/banner/{companyId}")
    suspend fun getMainBanner(@Path(value = "companyId") companyId: Int): BaseResult<ArrayList<MainBannerNew>>

    /**
     * Like the banner call, this puts companyId into the path and returns a list inside
     * BaseResult.
     */
    @GET("api/home/extension/{companyId}")
    suspend fun getHotProduct(@Path(value = "companyId") companyId: Int): BaseResult<ArrayList<HotProductNew>>


}
