/*
 * Sends the community header screen's requests and returns what comes back. Two lazily created
 * services, one from each client, back every suspend method. Each method wraps its service call in
 * noCacheNetCall and returns whatever that wrapper yields. tixian and getCommunityIncome first
 * build a JSON request body.
 */
package app.talnetec.com.talnetec.ui.community.head

import app.talnetec.com.talnetec.network.api.Community.CommunityService
import app.talnetec.com.talnetec.network.api.PassportService
import app.talnetec.com.talnetec.network.client.CommunityClient
import app.talnetec.com.talnetec.network.client.PossPortClient
import com.belvetia.community.android.bean.CommunityIncome
import com.belvetia.community.android.bean.HeaderNew
import com.belvetia.community.android.bean.UserInfoNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommunityHeadMainRepository : BaseModel() {

    /**
     * Created on first use only, so constructing the repository makes no client call.
     */
    private val loginService by lazy {
        PossPortClient.getInstance().create(PassportService::class.java)
    }

    private val couumnityService by lazy {
        CommunityClient.getInstance().create(CommunityService::class.java)
    }

    suspend fun getHead() = noCacheNetCall { couumnityService.getHead() }

    suspend fun getUsernfo() = noCacheNetCall {  loginService.getUsernfo() }

    /**
     * Sends type 1, the given amount and a fixed remark string; the Int returned is whatever
     * noCacheNetCall yields for this service call.
     */
    suspend fun tixian(price: Double): Int {
        return noCacheNetCall {
            val obj = JsonObject()
            obj.addProperty("type", 1)
            obj.addProperty("amount", price)
            obj.addProperty("remark", "提现")
            couumnityService.tixian(obj)
        }
    }

    suspend fun getCommunityIncome(communityId: Int, firstday: String, lastday: String): CommunityIncome {
        return noCacheNetCall {
            val obj = JsonObject()
            obj.addProperty("communityHeaderId", communityId)
            // Each day string becomes a whole-day bound, so day d and day e are sent as "d
            // 00:00:00" and "e 23:59:59"; passing a value that already has a time part gives a
            // malformed timestamp.
            obj.addProperty("startCreatedTime", "$firstday 00:00:00")
            obj.addProperty("endCreatedTime", "$lastday 23:59:59")
            couumnityService.getCommunityIncome(obj)
        }
    }
}
