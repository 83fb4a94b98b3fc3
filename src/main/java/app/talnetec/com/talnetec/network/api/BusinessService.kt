/*
 * Declares suspend Retrofit calls that fetch categories for a panel or the root, then merchants
 * and products under a category, each wrapped in BaseResult. The paged calls take pageNo from the
 * caller but fix the page size in the URL.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import com.talnetec.common.contract.BaseResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessService {
    /**
     * 品类
     */
    @GET("panel/category/{panelId}")
    suspend fun getAllCategory(@Path("panelId") panelId:Int): BaseResult<List<BusinessData>>

    @GET("category/getAllRootCategory")
    suspend fun getAllRootCategory(): BaseResult<List<BusinessData>>

    /**
     * Retrofit appends the query parameters after the fixed pageSize, e.g. panelId 3, catId 7,
     * pageNo 2 gives category/getMerchantListByCatId?pageSize=10&panelId=3&catId=7&pageNo=2.
     */
    @GET("category/getMerchantListByCatId?pageSize=10")
    suspend fun getMerchantListByCatId(@Query("panelId") panelId:Int, @Query("catId") catId:Int, @Query("pageNo") pageNo:Int ): BaseResult<ListData<HomeMerchantBean>>

    @GET("category/getProductListByCatId?pageSize=10")
    suspend fun getProductListByCatId(@Query("panelId") panelId:Int, @Query("catId") catId:Int, @Query("pageNo") pageNo:Int ): BaseResult<ListData<CommodityProductInfo>>

    @GET("panel/product/{panelId}?pageSize=10")
    suspend fun getPanelProduct(@Path("panelId") panelId:Int, @Query("categoryId") categoryId:Int, @Query("pageNo") pageNo:Int ): BaseResult<ListData<CommodityProductInfo>>

}
