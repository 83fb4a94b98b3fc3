/*
 * Singleton that sends footprint list and delete requests to a FootPrintService, which is created
 * by Retrofit on first use. Each suspend call is wrapped in noCacheNetCall from BaseModel.
 */
package app.talnetec.com.talnetec.ui.footPrint

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.FootPrintService
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean

import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class FootPrintRepository private constructor() : BaseModel() {

    private val mService: FootPrintService by lazy {
        RetrofitClient.getInstance().create(FootPrintService::class.java)
    }

    suspend fun getFootPrintList(favoriteType: Int, pageNo: Int): ListData<FavoriteBean> {
        return noCacheNetCall { mService.getFootPrintList(favoriteType, pageNo) }
    }

    suspend fun deleteFootPrint(id: Int): String {
        return noCacheNetCall { mService.deleteFavorite(id) }
    }


    companion object {

        @Volatile
        private var instance: FootPrintRepository? = null

        /**
         * Double-checked locking: once the volatile field is set, callers skip the lock. The
         * second check inside synchronized stops two racing threads from each creating an
         * instance.
         */
        fun getInstance() =
            instance ?: synchronized(this) { instance ?: FootPrintRepository().also { instance = it } }
    }
}
