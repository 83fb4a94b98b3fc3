/*
 * Declares the Retrofit endpoints behind the home panels, merchant listings and product detail
 * screens, each a suspend function whose JSON reply is parsed into a BaseResult around the
 * matching data class. Retrofit builds the implementation at runtime and resolves each relative
 * path against the base URL of the Retrofit instance that creates it, so no path here carries a
 * host. Calls run inside coroutines, and a non-2xx reply is thrown as an HttpException rather than
 * returned as a BaseResult. Most lookups place an integer type or id into the path, and paged
 * lists take a pageNo query.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.HomePanelExt
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.data.community.CommunityGroupOrder
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.commodity.data.ProductComment
import app.talnetec.com.talnetec.ui.commodity.data.ProductExtent

import com.talnetec.common.contract.BaseResult
import com.talnetec.lib.sku.specSelect.bean.ProductSpec

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PanelService {
    //获取选项卡
    @GET("panel/category/{type}")
    suspend fun getPanelPage(
        @Path("type") type: Int
    ): BaseResult<List<HomePanelPage>>

    //获取首页拓展
    @GET("panel/extension/{panelId}/type/{type}")
    suspend fun getPanelExt(
        @Path("panelId") panelId: Int,
        @Path("type") type: Int
    ): BaseResult<List<HomePanelExt>>

    //获取首页产品
    @GET("panel/extension/{panelId}/type/{type}")
    suspend fun getPanelExtProduct(
        @Path("panelId") panelId: Int,
        @Path("type") type: Int
    ): BaseResult<List<CommodityProductInfo>>

    //获取首页banner
    @GET("panel/banner/{type}")
    suspend fun getPanelBanner(
        @Path("type") type: Int
    ): BaseResult<List<HomeBannerBean>>

    //获取店铺分项
    @GET("merchant/function/{type}")
    suspend fun getMerchantPage(
        @Path("type") type: Int
    ): BaseResult<List<HomePanelPage>>

    //获取店铺拓展
    @GET("merchant/info/{type}")
    suspend fun getMerchantExt(
        @Path("type") type: Int
    ): BaseResult<HomePanelExt>

    //获取首页店铺
    @GET("panel/merchant/{type}?pageSize=10")
    suspend fun getMerchant(
        @Path("type") type: Int,              //店铺类型，住宿，美食，出行。。。
        @Query("categoryId") categoryId: Int, //分类，美食{烧烤火锅，小吃炸串}
        @Query("pageNo") pageNo: Int,        //页码
        @Query("status") status: Int //门店状态：0:全部商家，1:营业中，2:预约点餐，3:休息中
    ): BaseResult<ListData<HomeMerchantBean>>

    //获取店铺banner
    @GET("merchant/banner/{type}")
    suspend fun getMerchantBanner(@Path("type") type: Int): BaseResult<List<HomeBannerBean>>

    //获取店铺分类商品
    @GET("panel/product/{panelId}")
    suspend fun getPanelProduct(
        @Path("panelId") type: Int           //分类id
    ): BaseResult<ListData<CommodityProductInfo>>

    // 根据商家id获取店铺商品列表
    @GET("product/{merchantId}/page_list?pageSize=10")
    suspend fun getProductList(
        @Path("merchantId") type: Int, //商家id
        @Query("pageNo") pageNo: Int  //页码
    ): BaseResult<ListData<CommodityProductInfo>>

    //获取商品规格
    @GET("product/sku/{productId}")
    suspend fun getProductSpec(
        @Path("productId") type: Int  //商品id
    ): BaseResult<List<ProductSpec>>

    //获取商品详情banner
    @GET("product/img/{productId}")
    suspend fun getProductBanner(
        @Path("productId") productId: Int,  //商品id
        @Query("specId") specId: Int        //规格id
    ): BaseResult<List<HomeBannerBean>>

    //获取商品详细信息
    @GET("product/info/{productId}")
    suspend fun getProductInfo(
        @Path("productId") productId: Int,  //商品id
        @Query("specId") specId: Long        //规格id
    ): BaseResult<CommodityProductInfo>

    /**
     * 根据所选规格获取商品详情
     */
    @GET("product/info_sku/{productId}")
    suspend fun getProductInfoToSpec(
        @Path("productId") productId: Int,  //商品id
        @Query("productSpecs") productSpecs: String      //所选规格
    ): BaseResult<CommodityProductInfo>

    //获取拼团规格
    @GET("product/group_order/{specId}")
    suspend fun getGroupOrder(
        @Path("specId") specId: Long  //规格id
    ): BaseResult<CommunityGroupOrder>

    //获取商品附加信息
    @GET("product/product_extent/{productId}")
    suspend fun getProductExtent(
        @Path("productId") productId: Int  //商品id
    ): BaseResult<ProductExtent>

    //获取商品评论
    @GET("product/comment/{productId}")
    suspend fun getProductComment(
        @Path("productId") productId: Int,  // 商品id
        @Query("specId") specId: Int,       // 规格id
        @Query("pageNo") pageNo: Int,       // 分页
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<ListData<ProductComment>>
}
