/*
 * Fetches the community list for a coordinate and area code from the service built by
 * CommunityClient. The request is run inside the base model's noCacheNetCall.
 */
package app.talnetec.com.talnetec.ui.community.select

import app.talnetec.com.talnetec.network.api.Community.CommunityMainService
import app.talnetec.com.talnetec.network.client.CommunityClient
import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.talnetec.base.base.BaseModel

class CommunitySelectRepository : BaseModel() {


    /**
     * Created on first use and then reused for this repository's lifetime.
     */
    private val mainService: CommunityMainService by lazy {
        CommunityClient.getInstance().create(CommunityMainService::class.java)
    }

    /**
     * A suspend function, so it must be called from a coroutine.
     */
    suspend fun getmCommunity(
        latitude: Double,
        longitude: Double,
        adCode: String
    ): SelectCommunityeanNew {
        return noCacheNetCall {
            mainService.getmCommunity(latitude, longitude, adCode)
        }
    }
}
