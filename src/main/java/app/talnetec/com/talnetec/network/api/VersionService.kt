/*
 * Asks the server about an app update for a given type and version string.
 */
package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.VersionData

import com.talnetec.common.contract.BaseResult

import retrofit2.http.GET
import retrofit2.http.Query

interface VersionService {
    /**
     * Both arguments become query parameters on the app_spread URL.
     */
    @GET("app_spread")
    suspend fun checkVersion(@Query("type") type: Int, @Query("version") version: String): BaseResult<VersionData>
}
