/*
 * A single shared repository that wraps each GuideService request in BaseModel's noCacheNetCall;
 * every call is suspend and must run in a coroutine.
 */
package app.talnetec.com.talnetec.ui.map

import app.talnetec.com.talnetec.network.api.GuideService

import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class GuideRepository : BaseModel() {
    companion object {
        @Volatile
        private var INSTANCE: GuideRepository? = null

        /**
         * The volatile read skips locking once the instance is set, and the second check inside
         * synchronized stops two threads from each creating one.
         */
        fun getInstance(): GuideRepository = INSTANCE ?: synchronized(this) {
            INSTANCE ?: GuideRepository().also { INSTANCE = it }
        }
    }

    /**
     * The service is built from RetrofitClient on first use, not at construction.
     */
    private val mService: GuideService by lazy {
        RetrofitClient.getInstance().create(GuideService::class.java)
    }

    suspend fun getGuidePanel() = noCacheNetCall { mService.getGuidePanel(1) }
    suspend fun getGuideMerchant(panelId: Int) = noCacheNetCall { mService.getGuideMerchant(panelId) }
    suspend fun getGuideInfo(merchantId: Int) = noCacheNetCall { mService.getGuideInfo(merchantId) }
    suspend fun getGuidePoint(guideId: Int) = noCacheNetCall { mService.getGuidePoint(guideId) }
}
