/*
 * Requests one coupon by id from either the main or the community backend, wrapping the call in
 * `BaseModel`'s `noCacheNetCall` and returning its `Int` result.
 */
package app.talnetec.com.talnetec.ui.coupon

import app.talnetec.com.talnetec.network.api.Community.CommunityCouPonService
import app.talnetec.com.talnetec.network.api.CouponService
import app.talnetec.com.talnetec.network.client.CommunityClient

import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class CouponRepository : BaseModel() {

    private val mainCouponService: CouponService by lazy { RetrofitClient.getInstance().create(CouponService::class.java) }
    private val communityCouponService: CommunityCouPonService by lazy { CommunityClient.instance.create(CommunityCouPonService::class.java) }


    /**
     * Sends `{"couponId": id}`; `type` "main" selects the main service, and every other value
     * selects the community service.
     */
    suspend fun getCouPon(id: Int, type: String): Int {

        return noCacheNetCall {
            val json = JsonObject()
            json.addProperty("couponId", id)
            if (type == "main")
                mainCouponService.getCouPon(json)
            else
                communityCouponService.getCouPon(json)
        }

    }


}
