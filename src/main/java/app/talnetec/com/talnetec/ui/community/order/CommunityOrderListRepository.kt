/*
 * Serves the community order screens with order actions, payment, image upload, product reviews
 * and product lookup. Each suspend method passes one service call as a block to noCacheNetCall,
 * inherited from BaseModel, and returns what that call yields. The services are Retrofit
 * interfaces bound to three clients: CommunityClient for order, order-detail and file endpoints,
 * RetrofitClient for product details, and PayClient for payment. JSON bodies are built inside the
 * block passed to noCacheNetCall, so building and sending happen together. The methods share no
 * mutable state and can be called in any order.
 */
package app.talnetec.com.talnetec.ui.community.order

import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.community.ProductDetails
import app.talnetec.com.talnetec.network.api.Community.CommunityOrderService
import app.talnetec.com.talnetec.network.api.Community.CommunityProductService
import app.talnetec.com.talnetec.network.api.FileService
import app.talnetec.com.talnetec.network.api.OrderService
import app.talnetec.com.talnetec.network.client.CommunityClient
import app.talnetec.com.talnetec.network.client.PayClient
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse

import com.belvetia.community.android.bean.OrderDetailsNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CommunityOrderListRepository: BaseModel() {

    /**
     * Created on first use, so no client is touched until a method needs this service.
     */
    private val orderService: CommunityOrderService by lazy {
        CommunityClient.getInstance().create(CommunityOrderService::class.java)
    }

    /**
     * Uses the same OrderService interface as payService but is bound to CommunityClient, and only
     * getOrderDetails uses it.
     */
    private val order2Service: OrderService by lazy {
        CommunityClient.getInstance().create(OrderService::class.java)
    }

    private val fileService: FileService by lazy {
        CommunityClient.getInstance().create(FileService::class.java)
    }

    private val productService: CommunityProductService by lazy {
        RetrofitClient.getInstance().create(CommunityProductService::class.java)
    }

    /**
     * Binds OrderService to PayClient, and only the two pay methods use it.
     */
    private val payService: OrderService by lazy {
        PayClient.getInstance().create(OrderService::class.java)
    }

    suspend fun cancelOrder(id: String): Boolean {
        return noCacheNetCall {
            orderService.cancelOrder(id)
        }
    }

    suspend fun deleteOrder(id: String): Boolean {
        return noCacheNetCall {
            orderService.deleteOrder(id)
        }
    }

    /**
     * Passes id and msg as separate arguments, whereas applyRefundOrder below wraps them in a JSON
     * body.
     */
    suspend fun refundOrder(id: String, msg: String): Boolean {
        return noCacheNetCall {
            orderService.refundOrder(id, msg)
        }
    }

    /**
     * Sends msg in the body's "reason" field, and id is an Int here, unlike the String ids
     * elsewhere.
     */
    suspend fun applyRefundOrder(id: Int, msg: String): Boolean {
        return noCacheNetCall {
            val paramObjet = JsonObject()
            paramObjet.addProperty("id", id)
            paramObjet.addProperty("reason", msg)

            orderService.applyRefundOrder(paramObjet)

        }
    }

    suspend fun getOrderDetails(orderId: String): OrderDetailsNew {
        return noCacheNetCall {
            order2Service.getOrderDetails(orderId)
        }
    }

    suspend fun orderRepay(orderId: String): Boolean {
        return noCacheNetCall {
            orderService.orderRepay(orderId)
        }
    }

    /**
     * Sets totalPrice and payPrice to the same payPrice value and fixes payType, tradeType,
     * currency and productName, so only orderId and the amount vary.
     */
    suspend fun orderPay(orderId: String, payPrice: Double): OrderWechatResponse {
        return noCacheNetCall {
            val payParams = JsonObject()
            payParams.addProperty("payType", "wechat_pay")
            payParams.addProperty("tradeType", "APP")
            payParams.addProperty("orderId", orderId)
            payParams.addProperty("currency", "CNY")
            payParams.addProperty("productName", "过来玩生鲜订单")
            payParams.addProperty("totalPrice", payPrice)
            payParams.addProperty("payPrice", payPrice)
            payService.orderPay(payParams)
        }
    }

    /**
     * Builds the same body as orderPay, and the two differ only in which payService endpoint
     * receives it.
     */
    suspend fun orderWechatPay(orderId: String, payPrice: Double): OrderWechatResponse {
        return noCacheNetCall {
            val payParams = JsonObject()
            payParams.addProperty("payType", "wechat_pay")
            payParams.addProperty("tradeType", "APP")
            payParams.addProperty("orderId", orderId)
            payParams.addProperty("currency", "CNY")
            payParams.addProperty("productName", "过来玩生鲜订单")
            payParams.addProperty("totalPrice", payPrice)
            payParams.addProperty("payPrice", payPrice)
            payService.orderWechatPay(payParams)
        }
    }

    suspend fun commitFile(file: File): CommitPicResponse {
        return noCacheNetCall {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            val body = RequestBody.create(MediaType.parse("image/*"), file)
            builder.addFormDataPart("file", file.name, body)
            val singlePhotoUploadPart = builder.build().part(0)

            fileService.commitFile(singlePhotoUploadPart)
        }

    }

    /**
     * Sends satr as "star" and hasPic as "hasPicture", and passes pics unchanged as one string
     * under "pictures".
     */
    suspend fun commitProductComment(
        orderId: String,
        pics: String,
        hasPic: Boolean,
        satr: Int,
        comment: String,
        productId: Int,
        specId: Long
    ): Boolean {
        return noCacheNetCall {
            val paramJson = JsonObject()
            paramJson.addProperty("orderId", orderId)
            paramJson.addProperty("pictures", pics)
            paramJson.addProperty("hasPicture", hasPic)
            paramJson.addProperty("star", satr)
            paramJson.addProperty("content", comment)
            paramJson.addProperty("productId", productId)
            paramJson.addProperty("specId", specId)

            orderService.commitProductComment(paramJson)
        }
    }

    /**
     * Uses productService, the only service on RetrofitClient, and passes productId and specId
     * straight through.
     */
    suspend fun getProductDetails(productId: Int, specId: Long): ProductDetails {
        return noCacheNetCall {
            productService.getRProductDetails(productId, specId)
        }
    }
}
