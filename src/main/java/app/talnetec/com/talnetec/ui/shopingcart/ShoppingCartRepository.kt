/*
 * Wraps the shop service's cart endpoints as suspend calls, each run through BaseModel's
 * noCacheNetCall. Calls that take a bean turn it into JSON with Gson and send it as a UTF-8 JSON
 * request body. The other calls pass ids straight through. One shared instance comes from
 * getInstance, and the Retrofit service is built on first use.
 */
package app.talnetec.com.talnetec.ui.shopingcart

import app.talnetec.com.talnetec.network.api.ShopService
import app.talnetec.com.talnetec.ui.shopingcart.bean.AddShopCartData
import app.talnetec.com.talnetec.ui.shopingcart.bean.GoodsBean
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData
import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopBean
import app.talnetec.com.talnetec.ui.shopingcart.bean.ShopCartToProductInfoData

import com.google.gson.Gson
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

import okhttp3.MediaType
import okhttp3.RequestBody

class ShoppingCartRepository: BaseModel() {
    private val mService by lazy {
        RetrofitClient.getInstance().create(ShopService::class.java)
    }

    suspend fun getShopCartList()= noCacheNetCall {
        mService.getShopCartList()
    }

    suspend fun addShopCart(body: AddShopCartData)= noCacheNetCall {
        val convertData = Gson().toJson(body)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), convertData)
        mService.addShopCart(requestBody)
    }

    /**
     * The whole list is serialized as one JSON array, so two entries become "[{...},{...}]".
     */
    suspend fun getProductOrderInfo(body: List<RequestBodyData>)= noCacheNetCall {
        val convertData = Gson().toJson(body)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), convertData)
        mService.getProductOrderInfo(requestBody)
    }

    suspend fun updateShopCart(id:Int,body: GoodsBean)= noCacheNetCall {
        val convertData = Gson().toJson(body)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), convertData)
        mService.updateShopCart(id,requestBody)
    }

    suspend fun deleteShopCart(id: Int)= noCacheNetCall {
        mService.deleteShopCart(id)
    }

    /**
     * The ids arrive as one string rather than a list, and their format is left to the caller.
     */
    suspend fun deleteShopCartBatch(ids: String)= noCacheNetCall {
        mService.deleteShopCartBatch(ids)
    }

    companion object {
        @Volatile
        private var INSTANCE: ShoppingCartRepository? = null

        fun getInstance(): ShoppingCartRepository {
            // The second null check inside synchronized stops two threads from each creating an
            // instance, and Volatile lets the unlocked read see a fully published one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ShoppingCartRepository().also { INSTANCE = it }
            }
        }
    }
}
