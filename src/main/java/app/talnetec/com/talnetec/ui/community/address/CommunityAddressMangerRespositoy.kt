/*
 * Exposes three suspend calls to CommunityService: fetching CommunityBeanNew2 entries for an id,
 * adding a user address, and updating an address by id. Each call runs inside BaseModel's
 * noCacheNetCall, and all three share one service instance.
 */
package app.talnetec.com.talnetec.ui.community.address

import app.talnetec.com.talnetec.network.api.Community.CommunityService
import app.talnetec.com.talnetec.network.client.CommunityClient
import com.belvetia.community.android.bean.CommunityBeanNew2
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommunityAddressMangerRespositoy : BaseModel() {

     /**
      * The service is built from CommunityClient's singleton on first use, so none is created
      * until a method runs.
      */
     private val couumnityService by lazy {
         CommunityClient.getInstance().create(CommunityService::class.java)
     }

    suspend fun  getCommunity(id : String) : ArrayList<CommunityBeanNew2>  = noCacheNetCall {
        couumnityService.getCommunity(id)
    }


    suspend fun addUserAddress(jsonObject: JsonObject) : Int = noCacheNetCall {
        couumnityService.addUserAddress(jsonObject)
    }

    suspend fun updateUserAddress(addressJson: JsonObject, id: Int) : Int = noCacheNetCall {
        couumnityService.updateUserAddress(addressJson,id)
    }
}
