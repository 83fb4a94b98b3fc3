/*
 * Suspend Retrofit calls for the user's favorites: list a page by type, add one, delete one by id,
 * and check whether one exists, each returning a BaseResult.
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

//收藏夹、我的收藏
interface FavoriteService {
    /**
     * Callers that omit pageNo and pageSize get the first page of 10 through Kotlin's default
     * arguments.
     */
    @GET("favorite/page_list")
    suspend fun getFavoriteList(
        @Query("favoriteType") favoriteType: Int,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<ListData<FavoriteBean>>

    /**
     * The id goes into the URL path, so no body is sent.
     */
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
