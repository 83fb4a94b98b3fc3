/*
 * Sends the payment request for an order. One shared instance is created on the first getInstance
 * call. It creates the OrderService from PayClient on first use. orderPay builds a JSON body and
 * sends it through noCacheNetCall.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.network.api.OrderService
import app.talnetec.com.talnetec.network.client.PayClient
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse

import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

/**
 * 支付.
 */
class PayRepository : BaseModel() {
    private val mService by lazy {
        PayClient.getInstance().create(OrderService::class.java)
    }
    companion object {
        /**
         * Volatile together with the second null check inside synchronized makes concurrent first
         * calls share one instance.
         */
        @Volatile
        private var INSTANCE: PayRepository? = null

        fun getInstance(): PayRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: PayRepository().also { INSTANCE = it }
            }
    }

    suspend fun orderPay(payType: String?,
                         orderId: String?,
                         productName: String?,
                         totalPrice: Double,
                         payPrice: Double,
                         payPassword: String?):OrderWechatResponse {
        // tradeType is always "APP" and currency is always "CNY". Gson stores null string
        // arguments as JSON null rather than leaving them out.
        return noCacheNetCall {
            val paramJsonObject = JsonObject().apply {
                addProperty("payType", payType)
                addProperty("tradeType", "APP")
                addProperty("orderId", orderId)
                addProperty("currency", "CNY")
                addProperty("productName", productName)
                addProperty("totalPrice", totalPrice)
                addProperty("payPrice", payPrice)
                addProperty("payPassword", payPassword)
            }
            mService.orderPay(paramJsonObject)
        }
    }
}
