/*
 * Fetches the user's addresses and deletes one by id through CommunityUserService, wrapping each
 * call in BaseModel's noCacheNetCall.
 */
package app.talnetec.com.talnetec.ui.community.address

import app.talnetec.com.talnetec.network.api.Community.CommunityUserService
import app.talnetec.com.talnetec.network.client.CommunityClient
import com.belvetia.community.android.bean.UserAddressNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommunityAddressRepository : BaseModel() {

    private val userService by lazy {
        CommunityClient.getInstance().create(CommunityUserService::class.java)
    }

     suspend fun getUserAddress() : UserAddressNew? = noCacheNetCall {
        var jsonArray = JsonObject()

        // Sends an empty JsonObject with the fixed arguments 1 and 100, so every call makes the
        // same request.
        userService.getUserAddress(jsonArray,1,100)
    }

    suspend fun deleteAddress(id: Int) : Int? = noCacheNetCall {
        userService.deleteAddress(id)
    }
}
