/*
 * Sends cart requests through a service created lazily from the community client on first use.
 * Each call is wrapped in noCacheNetCall, which BaseModel provides.
 */
package app.talnetec.com.talnetec.ui.community.main

import app.talnetec.com.talnetec.network.api.Community.CommunityShopCarService
import app.talnetec.com.talnetec.network.client.CommunityClient

import com.belvetia.community.android.bean.ShopCarProductNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommunityShopCarRepository : BaseModel() {
    private val carService: CommunityShopCarService by lazy {
        CommunityClient.getInstance().create(CommunityShopCarService::class.java)
    }
    suspend fun getProducts(): ArrayList<ShopCarProductNew> = noCacheNetCall {
        carService.getProducts()
    }

    suspend fun changeProduct(id: Int, specId: Long, productNum: Int, checked: Boolean): Boolean = noCacheNetCall {
        // Quantity, spec id and checked state go in a JSON body, while the cart item id is passed
        // as a separate argument.
        val map = JsonObject().also {
            it.addProperty("productNum", productNum)
            it.addProperty("specId", specId)
            it.addProperty("checked", checked)
        }
        carService.changeProduct(id, map)
    }
    /**
     * The ids arrive as one prepared string and go to the service unchanged.
     */
    suspend fun deleteAllProduct(ids: String): Boolean = noCacheNetCall {
        carService.deleteAllProduct(ids)
    }
}
