/*
 * Suspend Retrofit calls for browsing footprints. Only the list call uses the foot_print path,
 * while delete, add and check use the same favorite paths as FavoriteService.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.data.FavoriteType
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

//足迹
interface FootPrintService {
    /**
     * The Kotlin parameter favoriteType is sent under the query key footprintType, and an omitted
     * pageNo or pageSize defaults to 1 or 10.
     */
    @GET("foot_print/page_list")
    suspend fun getFootPrintList(
        @Query("footprintType") favoriteType: Int,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<ListData<FavoriteBean>>

    @DELETE("favorite/{id}")
    suspend fun deleteFavorite(
        @Path("id") id: Int
    ): BaseResult<String>

    @POST("favorite")
    suspend fun addFavorite(
        @Body body: JsonObject
    ): BaseResult<Int>

    @POST("favorite/check_exist")
    suspend fun checkFavorite(
        @Body body: JsonObject
    ): BaseResult<FavoriteType>
}
