package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.ui.map.GuideInfo
import app.talnetec.com.talnetec.ui.map.GuideItem
import app.talnetec.com.talnetec.ui.map.GuidePanel
import app.talnetec.com.talnetec.ui.map.MerchantBean
import com.talnetec.common.contract.BaseResult
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * @Description: 地图导览相关数据
 */
interface GuideService {

    /**
     * 根据公司id获取导览入口
     */
    @GET("guide/panel/{companyId}")
    suspend fun getGuidePanel(@Path("companyId") id:Int): BaseResult<ArrayList<GuidePanel>>

    /**
     * 根据导览入口获取商户列表
     */
    @GET("guide/merchant/{panelId}")
    suspend fun getGuideMerchant(@Path("panelId") id:Int): BaseResult<ArrayList<MerchantBean>>

    /**
     * 根据商户id获取导览信息
     */
    @GET("guide/guide/{merchantId}")
    suspend fun getGuideInfo(@Path("merchantId") id:Int): BaseResult<GuideInfo>

    /**
     * 获取导览的导览点
     */
    @GET("guide/guide_point/{guideId}")
    suspend fun getGuidePoint(@Path("guideId") id:Int): BaseResult<ArrayList<GuideItem>>
}
