/*
 * Fetches and deletes community addresses over the network through CommunityUserService. That
 * service is built from CommunityClient.instance on first use and then reused. Both methods are
 * suspend functions wrapped in noCacheNetCall, so callers must run them inside a coroutine.
 */
package app.talnetec.com.talnetec.ui.community.address

import app.talnetec.com.talnetec.data.community.CommunityAddress
import app.talnetec.com.talnetec.network.api.Community.CommunityUserService
import app.talnetec.com.talnetec.network.client.CommunityClient

import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommunityHeadAddressRepository:BaseModel() {
    private val userService by lazy {
        CommunityClient.instance.create(CommunityUserService::class.java)
    }

    suspend fun getCommunityAddress(): CommunityAddress = noCacheNetCall {
        // The address query is passed a new JsonObject with no fields added.
        var jsonObject = JsonObject()
        userService.getCommunityAddress(jsonObject)
    }

    /**
     * The id is passed straight to the service, and its Int result is returned as is.
     */
    suspend fun deleteCommunityAddress(id:Int): Int = noCacheNetCall {
        userService.deleteCommunityAddress(id)
    }

}
