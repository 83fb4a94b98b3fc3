/*
 * Wraps the app's order endpoints as suspend functions, each running its service call inside
 * noCacheNetCall from BaseModel and returning the typed result. Calls go to three lazily created
 * Retrofit services: two built from RetrofitClient for order and community-order endpoints, and
 * one built from PayClient. Request data is sent as Gson JsonObjects, or as JSON RequestBody text
 * with a utf-8 content type. Callers share one instance through getInstance.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.network.api.Community.CommunityOrderService
import app.talnetec.com.talnetec.network.api.OrderService
import app.talnetec.com.talnetec.network.client.PayClient
import app.talnetec.com.talnetec.ui.coupon.UseCouPon
import app.talnetec.com.talnetec.ui.order.bean.OrderInfo
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.Payment
import app.talnetec.com.talnetec.ui.order.bean.ProductTransport
import app.talnetec.com.talnetec.ui.order.bean.SubOrderBean
import app.talnetec.com.talnetec.ui.order.suborder.CouPonPrice

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient
import com.talnetec.library.calender.model.PriceModel

import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.RequestBody

class OrderRepository : BaseModel() {

    private val mService: OrderService by lazy { RetrofitClient.getInstance().create(OrderService::class.java) }
    private val orderRService: CommunityOrderService by lazy { RetrofitClient.getInstance().create(CommunityOrderService::class.java) }
    /**
     * Uses the same OrderService interface as mService but is created from PayClient, so its calls
     * go through that client's setup instead of RetrofitClient's.
     */
    private val payService: OrderService by lazy { PayClient.getInstance().create(OrderService::class.java) }

    suspend fun getDate(productId: Int, start: String, end: String): ArrayList<PriceModel> {
        return noCacheNetCall {
            val json = JsonObject()
            mService.getDate(productId, start, end)
        }
    }

    /**
     * Sends source 3 with a fresh random uniqueKey, so each pay-at-store order is its own.
     */
    suspend fun payAtStore(merchantId: Int, allTotalPrice: Double): OrderInfo {
        return noCacheNetCall {
            val json = JsonObject()
            json.addProperty("source", 3)
            json.addProperty("merchantId", merchantId)
            json.addProperty("allTotalPrice", allTotalPrice)
            json.addProperty("uniqueKey", app.talnetec.com.talnetec.utils.ContactUtils.getRandomString(15))
            mService.payAtStore(json)
        }
    }

    /**
     * Gson turns the whole SubOrderBean into the body text; by default Gson leaves out fields that
     * are null.
     */
    suspend fun submitOrder(subOrderData: SubOrderBean): OrderInfo {
        return noCacheNetCall {
            val gson = Gson()
            val jsonStr = gson.toJson(subOrderData)
            val requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr)
            mService.submitOrder(requestBody)
        }
    }

    /**
     * Posts a caller-built JSON string to the same submitOrder endpoint without checking it, so
     * the caller must pass JSON in the shape that endpoint reads.
     */
    suspend fun submitLineOrder(subOrderData: String): OrderInfo {
        return noCacheNetCall {
            val requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), subOrderData)
            mService.submitOrder(requestBody)
        }
    }

    suspend fun getOrderDetail(orderId: String): OrderInfoBean {
        return noCacheNetCall { mService.getOrderDetail(orderId) }
    }

    /**
     *  支付方式
     */
    suspend fun getPayment(refresh: Boolean = false): ArrayList<Payment> {

        // This is the only call that goes through payService.
        return noCacheNetCall { payService.getPayment() }
    }

    /**
     * 配送时间
     */
    suspend fun getProductTransport(productId: Int): ArrayList<ProductTransport> {
        return noCacheNetCall { mService.getProductTransport(productId) }
    }

    /**
     * 提交订单
     */
    suspend fun commitROrder(jsonObject: JsonObject): CommitOrderResponse {
        return noCacheNetCall { orderRService.commitROrder(jsonObject) }
    }

    /**
     * 获取物流信息
     */
    suspend fun getLogistics(orderId: String): String {
        // Wraps the single orderId in a one-field JSON object; the reply is returned as a plain
        // String.
        return noCacheNetCall {
            val json = JsonObject()
            json.addProperty("orderId", orderId)
            orderRService.getLogistics(json)
        }
    }

    /**
     * 获取优惠券
     */
    suspend fun getCouPon(merchantId: Int, productJsonArray: JsonArray): ArrayList<UseCouPon> {
        // The caller's array is sent unchanged under the specAndCounts key, next to merchantId.
        return noCacheNetCall {
            val json = JsonObject()
            json.addProperty("merchantId", merchantId)
            json.add("specAndCounts", productJsonArray)
            mService.getCouPon(json)
        }
    }

    /**
     * 提以支付选择优惠券更新商品金额
     */
    suspend fun getCouPonPrice(subOrderBean: SubOrderBean): CouPonPrice {
        // Serializes the bean the same way submitOrder does, so the price request and the later
        // submission carry the same bean shape.
        return noCacheNetCall {
            val gson = Gson()
            val spec = gson.toJson(subOrderBean)
            val postData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), spec)
            mService.getCouPonPrice(postData)
        }
    }


    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: OrderRepository? = null

        /**
         * The first null check avoids taking the lock once the instance exists. The second check,
         * inside the lock, stops two threads that both saw null from each creating an instance.
         */
        fun getInstance(): OrderRepository {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = OrderRepository()
                    }
                }
            }

            // Safe to force here because both branches above leave INSTANCE set, and the shown
            // code never clears it.
            return INSTANCE!!
        }
    }
}
