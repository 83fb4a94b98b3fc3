/*
 * Declares one suspending POST that sends the caller's JSON object as the request body and returns
 * the reply wrapped in BaseResult.
 */
package app.talnetec.com.talnetec.network.api.Community

import app.talnetec.com.talnetec.data.community.CommitOrderResponse

import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult

import retrofit2.http.Body
import retrofit2.http.POST

interface CommunityLiveOrderService {

    @POST("order/order/create")
    suspend fun commitLiveOrder(@Body json: JsonObject): BaseResult<CommitOrderResponse>
}
