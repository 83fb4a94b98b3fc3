/*
 * Suspend Retrofit calls for the home screen, each returning BaseResult. Most are keyed by a type
 * or company id in the path, and one is keyed by location.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.community.seckill.bean.SkillProductBeanItem
import app.talnetec.com.talnetec.ui.home.HotPanelBean
import com.talnetec.common.contract.BaseResult
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 首页相关
 */
interface HomeService {
    @GET("home/banner/{type}")
    suspend fun getHomeBanner(@Path("type") type:Int): BaseResult<List<HomeBannerBean>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/web/home/panel_extension/{companyId}")
    suspend fun getHotPanelPage(@Path("companyId") companyId:Int): BaseResult<ArrayList<HotPanelBean>>

    /**
     * Page number and size are fixed in the URL, so only the first 20 panel pages are fetched.
     */
    @GET("home/panel_page/{type}?pageNo=1&pageSize=20")
    suspend fun getHomePanelPage(@Path("type") type:Int): BaseResult<ListData<HomePanelPage>>

    @GET("sec_kill/product_list/{commpanyId}")
    suspend fun getSkillList(@Path("commpanyId") companyId:Int): BaseResult<ArrayList<SkillProductBeanItem>>

    /**
     * 获取商户列表数据
     */
    @GET("panel/merchant/{type}?pageSize=10")
    suspend fun getHomeMerchant(@Path("type") type:Int, @Query("pageNo") pageNo:Int ): BaseResult<ListData<HomeMerchantBean>>

    @GET("home/extension/{type}")
    suspend fun getHomePanelExt(@Path("type") type:Int): BaseResult<List<HomeBannerBean>>


    /**
     * lat and lon go out as query parameters, e.g. home/company_detail?lat=1.5&lon=2.5.
     */
    @GET("home/company_detail")
    suspend fun getHomeCompany(@Query("lat") lat:Double, @Query("lon") lon:Double): BaseResult<HomeCompanyItem>

    @GET("home/company_list")
    suspend fun getHomeCompanyList(): BaseResult<List<HomeCompanyItem>>
}
