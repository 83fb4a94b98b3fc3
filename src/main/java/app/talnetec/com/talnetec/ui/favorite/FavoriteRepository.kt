/*
 * Wraps the favorite endpoints of FavoriteService in suspend functions, and each call runs through
 * BaseModel's noCacheNetCall. The Retrofit service is created lazily on first use. addFavorite and
 * checkFavorite send a JSON body with favoriteType and valueId. getFavoriteList and deleteFavorite
 * pass their values straight to the service. Callers share one instance through getInstance.
 */
package app.talnetec.com.talnetec.ui.favorite

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.FavoriteService
import app.talnetec.com.talnetec.ui.commodity.data.FavoriteType
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class FavoriteRepository : BaseModel() {

    private val mService by lazy {
        RetrofitClient.instance.create(FavoriteService::class.java)
    }

    //获取关注的商品列表
    suspend fun getFavoriteList(
        favoriteType: Int,
        pageNo: Int,
    ): ListData<FavoriteBean> = noCacheNetCall { mService.getFavoriteList(favoriteType, pageNo) }

    //关注商品
    suspend fun addFavorite(
        favoriteType: Int,
        valueId: Int,
    ): Int = noCacheNetCall {
        val jsonObject = JsonObject()
        jsonObject.addProperty("favoriteType", favoriteType)
        jsonObject.addProperty("valueId", valueId)
        mService.addFavorite(jsonObject)
    }

    //取消关注商品
    suspend fun deleteFavorite(
        id: Int,
    ): String = noCacheNetCall { mService.deleteFavorite(id) }

    //查询是否已关注
    suspend fun checkFavorite(
        favoriteType: Int,
        valueId: Int,
    ): FavoriteType = noCacheNetCall {
        val jsonObject = JsonObject()
        jsonObject.addProperty("favoriteType", favoriteType)
        jsonObject.addProperty("valueId", valueId)
        mService.checkFavorite(jsonObject)
    }

    companion object {

        @Volatile
        private var INSTANCE: FavoriteRepository? = null

        fun getInstance(): FavoriteRepository {
            // The @Volatile field is read first without a lock. Only when it is null does the
            // synchronized block check again. This way, concurrent first calls still create a
            // single repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: FavoriteRepository().also { INSTANCE = it }
            }
        }

    }

}
