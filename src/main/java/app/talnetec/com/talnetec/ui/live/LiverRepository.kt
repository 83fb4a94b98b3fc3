/*
 * Exposes live-streaming, product and user-registration endpoints as suspend functions on one
 * shared repository. Each service is built from the same LiveClicent instance, and every call runs
 * through noCacheNetCall inherited from BaseModel. Two methods build JSON bodies before calling
 * their service, and the rest pass their arguments straight through.
 */
package app.talnetec.com.talnetec.ui.live

import app.talnetec.com.talnetec.network.api.live.LiveProductService
import app.talnetec.com.talnetec.network.api.live.LiveService
import app.talnetec.com.talnetec.network.api.Community.LiveUserService
import app.talnetec.com.talnetec.network.client.LiveClicent
import com.example.mylive.bean.LiveType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class LiverRepository:BaseModel() {

    /**
     * Kotlin's default lazy is synchronized, so each service proxy is created once, on first use,
     * even if several coroutines reach it together.
     */
    private val productService by  lazy {
        LiveClicent.getInstance().create(LiveProductService::class.java)
    }

    private val liveService by  lazy {
        LiveClicent.getInstance().create(LiveService::class.java)
    }


    private val liveUserService by  lazy {
        LiveClicent.getInstance().create(LiveUserService::class.java)
    }


    suspend fun getProductSpec(id: Int) = noCacheNetCall { productService.getProductSpec(id) }
    /**
     * For productId 7 and liveId 12 the body is {"liveProductId":7,"liveId":12,"setCurrent":0}.
     */
    suspend fun addProducts(liveId: Long,productId: Int):Int = noCacheNetCall {
        val jsonObject = JsonObject()
        jsonObject.run {
            addProperty("liveProductId",productId)
            addProperty("liveId",liveId)
            // setCurrent is always sent as 0 from this method.
            addProperty("setCurrent",0)
        }
        productService.addProducts(jsonObject)
    }
    suspend fun getMineProducts(id: Long) = noCacheNetCall { productService.getMineProducts(id) }
    suspend fun deleteMuban(id: Long) = noCacheNetCall { liveService.deleteMuban(id) }
    suspend fun addTemplate(jsonObject: JsonObject) = noCacheNetCall { liveService.addTemplate(jsonObject) }

    suspend fun getCameras(liveId: Long) = noCacheNetCall { liveService.getCameras(liveId) }
    suspend fun getLiveId() = noCacheNetCall { liveService.getLiveId() }
    suspend fun getMubanList() = noCacheNetCall { liveService.getMubanList() }
    suspend fun pushLive(liveId: Long,cameraId: Int) = noCacheNetCall { liveService.pushLive(liveId,cameraId) }
    suspend fun startLive(liveId: Long,mUbanId: Int,data: JsonObject) = noCacheNetCall { liveService.startLive(liveId,mUbanId,data) }
    suspend fun stopPushLive(liveId: Long,cameraId: Int) = noCacheNetCall { liveService.stopPushLive(liveId,cameraId) }
    suspend fun stopLive(liveId: Long) = noCacheNetCall { liveService.stopLive(liveId) }


    /**
     * Calls the same endpoint as getMineProducts, so the two methods return the same data for the
     * same id.
     */
    suspend fun getProducts(liveId: Long) = noCacheNetCall { productService.getMineProducts(liveId) }
    suspend fun onLineProduct(productId: Long,liveId: Long) = noCacheNetCall { productService.onLineProduct(productId,liveId) }
    /**
     * The ids are copied into a JSON array, so [3,5] becomes {"ids":[3,5]}, and an empty list
     * sends {"ids":[]}. liveId is passed to the service separately, outside the body.
     */
    suspend fun offLineProduct(offLineProductIds: ArrayList<Long>,liveId: Long) = noCacheNetCall {
        val jsonObject = JsonObject()
        val array = JsonArray()
        for (number in offLineProductIds) {
            array.add(number)
        }
        jsonObject.add("ids",array)
        productService.offLineProduct(jsonObject,liveId)
    }



    suspend fun changeCamera(liveId: Long,cameraId: Int) = noCacheNetCall { liveService.changeCamera(liveId,cameraId)  }
    suspend fun getOnLineProducts(liveId: Long) = noCacheNetCall { productService.getOnLineProducts(liveId)}
    suspend fun onSetProduct(productId: Long,liveId: Long) = noCacheNetCall { productService.onSetProduct(productId,liveId)}
    suspend fun liverRegiste(body: JsonObject) = noCacheNetCall { liveUserService.liverRegiste(body)}

    suspend fun getLiveType(): List<LiveType> =  noCacheNetCall { liveService.getLiveType() }




    companion object {
        @Volatile
        private var INSTANCE: LiverRepository? = null

        fun getInstance(): LiverRepository {
            if (INSTANCE == null) {
                synchronized(this) {
                    INSTANCE = INSTANCE ?: LiverRepository()
                }
            }
            // INSTANCE cannot be null here, because the lock block assigned it and nothing clears
            // it.
            return INSTANCE!!
        }
    }

}
