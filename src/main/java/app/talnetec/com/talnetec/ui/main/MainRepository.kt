/*
 * Provides one shared repository that turns a version string into VersionData by calling
 * VersionService.checkVersion inside noCacheNetCall, with the service built from UpDateClient on
 * first use.
 */
package app.talnetec.com.talnetec.ui.main

import app.talnetec.com.talnetec.data.VersionData
import app.talnetec.com.talnetec.network.api.VersionService
import app.talnetec.com.talnetec.network.client.UpDateClient
import com.talnetec.base.base.BaseModel

class MainRepository : BaseModel() {

    companion object {
        @Volatile
        private var INSTANCE: MainRepository? = null

        fun getInstance(): MainRepository {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE ?: MainRepository().also { INSTANCE = it }
                }
        }
    }

    private val mService: VersionService by lazy { UpDateClient.getInstance().create(VersionService::class.java) }

    suspend fun checkVersion(versionCode: String): VersionData {
        return noCacheNetCall { mService.checkVersion(1, versionCode) }
    }
}
