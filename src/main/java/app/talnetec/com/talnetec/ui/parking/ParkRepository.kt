/*
 * Gathers the parking feature's network calls behind one shared ParkRepository, obtained through
 * getInstance. Each suspend method builds any request body as a Gson JsonObject, calls an endpoint
 * and returns the result through noCacheNetCall from BaseModel. Payment requests go to
 * OrderService built from PayClient, and all other requests go to ParkService built from
 * RetrofitClient. Both services are created lazily and shared by every method, and no other state
 * is kept.
 */
package app.talnetec.com.talnetec.ui.parking

import app.talnetec.com.talnetec.network.api.OrderService
import app.talnetec.com.talnetec.network.api.ParkService
import app.talnetec.com.talnetec.network.client.PayClient
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.parking.bean.CommitParkOrderResponse
import app.talnetec.com.talnetec.ui.parking.bean.GuidePark
import app.talnetec.com.talnetec.ui.parking.bean.ParkAddPayDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkCarMap
import app.talnetec.com.talnetec.ui.parking.bean.ParkDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkMap
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrder
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrderDetails
import app.talnetec.com.talnetec.ui.parking.bean.parkPrice

import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class ParkRepository: BaseModel(){

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create one service
     * object, which every parkService method then reuses.
     */
    private val parkService by lazy { RetrofitClient.getInstance()
        .create(ParkService::class.java)}

    /**
     * Payment endpoints come from PayClient rather than RetrofitClient, so only orderPay and
     * orderWechatPay use this service.
     */
    private val payService by lazy { PayClient.getInstance().create(OrderService::class.java) }

    companion object {
        /**
         * Volatile makes an INSTANCE assigned inside the lock visible to threads reading it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: ParkRepository? = null

        fun getInstance(): ParkRepository {
            // Double-checked locking: the outer read skips the lock once an instance exists, and
            // the inner read stops two threads that both saw null from each building a repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ParkRepository().also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * 停车引导列表网络请求
     */
    suspend fun getParkList(merchantId:Int): ArrayList<GuidePark> = noCacheNetCall {
        parkService.getParkList(merchantId)
    }

    /**
     * 停车详情网络请求
     */
    suspend fun getParkDetails(parkId:Int): ParkDetails = noCacheNetCall {
        parkService.getParkDetails(parkId)
    }

    suspend fun getUserCar(): ParkDetails = noCacheNetCall {
        parkService.getUserCar()
    }

    suspend fun deleteUserCar(id: Int): Int = noCacheNetCall {
        parkService.deleteUserCar(id)
    }

    /**
     * The parameters map onto differently named keys: name is sent as carPlate and type as
     * carModel.
     */
    suspend fun addUserCar(name: String, color: String, type: Int): Int = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("carModel", type)
        json.addProperty("carPlate", name)
        json.addProperty("carColor", color)
        parkService.addUserCar(json)
    }

    /**
     * id may be null and is passed through unchanged, while the body uses the same three keys as
     * addUserCar.
     */
    suspend fun changeUserCar(id: Int?, name: String, color: String, carModel: Int): Int = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("carModel", carModel)
        json.addProperty("carPlate", name)
        json.addProperty("carColor", color)
        parkService.changeUserCar(id,json)
    }

    suspend fun getParkPrice(merchantId:Int,carModelId:Int,startTime:String,endTime:String): parkPrice = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("merchantId", merchantId)
        json.addProperty("carModelId", carModelId)
        json.addProperty("startTime", startTime)
        json.addProperty("endTime", endTime)
        parkService.getParkPrice(json)
    }

    /**
     * Besides the caller's values, the body always carries source 1 and type 2. carId goes out as
     * userCarId, carName as carPlate, and the layer, area and stall ids as parkLayerId, parkAreaId
     * and parkStallId.
     */
    suspend fun commitOrder(merchantId:Int,allTotalPrice:Double,carId:Int,parkId:Int,layerId:Int,areaId:Int,stallId:Int,carName:String,startTime:String,endTime:String): CommitParkOrderResponse = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("merchantId", merchantId)
        json.addProperty("source", 1)
        json.addProperty("allTotalPrice", allTotalPrice)
        json.addProperty("userCarId", carId)
        json.addProperty("type",  2)
        json.addProperty("parkId", parkId)
        json.addProperty("parkLayerId", layerId)
        json.addProperty("parkAreaId", areaId)
        json.addProperty("parkStallId",  stallId)
        json.addProperty("carPlate",  carName)
        json.addProperty("startTime",  startTime)
        json.addProperty("endTime",  endTime)

        parkService.commitOrder(json)
    }

    /**
     * tradeType APP and currency CNY are fixed, and totalPrice and payPrice are sent as given, so
     * totalPrice 20.0 with payPrice 18.0 sends both numbers unchanged.
     */
    suspend fun orderPay(payType:String,orderId:String,productName:String,totalPrice: Double,payPrice: Double): OrderWechatResponse = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("payType", payType)
        json.addProperty("tradeType", "APP")
        json.addProperty("orderId", orderId)
        json.addProperty("currency",  "CNY")
        json.addProperty("productName",  productName)
        json.addProperty("totalPrice",  totalPrice)
        json.addProperty("payPrice", payPrice)

        payService.orderPay(json)
    }


    /**
     * Sends a body identical to orderPay's. The only difference is the OrderService endpoint
     * called.
     */
    suspend fun orderWechatPay(payType:String,orderId:String,productName:String,totalPrice: Double,payPrice: Double): OrderWechatResponse = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("payType", payType)
        json.addProperty("tradeType", "APP")
        json.addProperty("orderId", orderId)
        json.addProperty("currency",  "CNY")
        json.addProperty("productName",  productName)
        json.addProperty("totalPrice",  totalPrice)
        json.addProperty("payPrice", payPrice)

        payService.orderWechatPay(json)
    }

    suspend fun getParkOrderList():ArrayList<ParkOrder> = noCacheNetCall {
        parkService.getParkOrderList()
    }

    suspend fun getParkMap(id: Int): ParkMap = noCacheNetCall {
        parkService.getParkMap(id)
    }

    /**
     * The car model id goes under the key carModel here, whereas getParkPrice sends it as
     * carModelId.
     */
    suspend fun getCarMap(areaId:Int,layerId: Int,startTimeStr:String,endTimeStr:String,carModelId:Int): ArrayList<ParkCarMap> = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("carModel", carModelId)
        json.addProperty("endTime", endTimeStr)
        json.addProperty("parkAreaId", areaId)
        json.addProperty("parkLayerId", layerId)
        json.addProperty("startTime", startTimeStr)
        parkService.getCarMap(json)
    }

    suspend fun getOrderDetails(orderId:String): ParkOrderDetails = noCacheNetCall {
        parkService.getOrderDetails(orderId)
    }

    suspend fun getAddPayDetails(orderId:String,merchantId:Int): ParkAddPayDetails = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("merchantId", merchantId)
        json.addProperty("orderId", orderId)
        parkService.getAddPayDetails(json)
    }


    suspend fun cancelParkOrder(orderId:String): Int = noCacheNetCall {
        parkService.cancelParkOrder(orderId)
    }

    suspend fun refundOrder(orderId:String,msg:String): Int = noCacheNetCall {
        parkService.refundOrder(orderId,msg)
    }

    /**
     * The single price argument fills both payPrice and price, so 30.0 appears twice in the body.
     * status is always 1, hour is sent as renewHours and format as renewTime.
     */
    suspend fun createAddPay(orderId:String,price:Double,hour:Int,format:String): Long = noCacheNetCall {
        val json= JsonObject()
        json.addProperty("orderParkingId", orderId)
        json.addProperty("payPrice", price)
        json.addProperty("price", price)
        json.addProperty("renewHours", hour)
        json.addProperty("renewTime", format)
        json.addProperty("status", 1)
        parkService.createAddPay(json)
    }

}
