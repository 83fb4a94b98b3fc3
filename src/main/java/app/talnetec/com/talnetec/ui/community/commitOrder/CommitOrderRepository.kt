/*
 * Wraps the network calls for the order flow: committing community and live-room orders, pricing,
 * payment, address lists, community lookup and coupons. Each suspend method either builds a Gson
 * JsonObject body or forwards the caller's, then runs the service call inside the inherited
 * noCacheNetCall block and returns its parsed response. The five services are created lazily from
 * three separate clients, so a client is only touched when a method that needs it is first called.
 * The methods share no mutable state beyond these lazy services and can be called in any order.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.network.api.Community.CommunityLiveOrderService
import app.talnetec.com.talnetec.network.api.Community.CommunityMineService
import app.talnetec.com.talnetec.network.api.Community.CommunityOrderService
import app.talnetec.com.talnetec.network.api.Community.CommunityUserService
import app.talnetec.com.talnetec.network.api.OrderService
import app.talnetec.com.talnetec.network.client.CommunityClient
import app.talnetec.com.talnetec.network.client.LiveClicent
import app.talnetec.com.talnetec.network.client.PayClient
import app.talnetec.com.talnetec.ui.coupon.UseCouPon
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import com.belvetia.community.android.bean.PayPriceResponse
import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.belvetia.community.android.bean.UserAddressNew
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel

class CommitOrderRepository : BaseModel(){
    /**
     * Lazy, so each service is built once on first access. The user, order and mine services come
     * from CommunityClient, the live-order service from LiveClicent, and the payment service from
     * PayClient.
     */
    private val userService: CommunityUserService by lazy {
        CommunityClient.getInstance().create(CommunityUserService::class.java)
    }
    private val orderService: CommunityOrderService by lazy {
        CommunityClient.getInstance().create(CommunityOrderService::class.java)
    }
    private val orderLiveService: CommunityLiveOrderService by lazy {
        LiveClicent.getInstance().create(CommunityLiveOrderService::class.java)
    }
    private val payService: OrderService by lazy {
        PayClient.getInstance().create(OrderService::class.java)
    }
    private val mainService: CommunityMineService by lazy {
        CommunityClient.getInstance().create(CommunityMineService::class.java)
    }
    /**
     * 获取地址列表
     */

    suspend fun getUserAddress() : UserAddressNew{
        return noCacheNetCall(){
            // The request body is an empty JSON object, and the two fixed integers on the next
            // line are passed unchanged as separate arguments.
            val jsonObject = JsonObject()
            userService.getUserAddress(jsonObject,1,100)
        }
    }
    /**
     * 提交订单
     */
    suspend fun commitOrder(jsonObject:JsonObject):CommitOrderResponse{
        // The caller-built body is forwarded unchanged, and no fields are added or checked here.
        return noCacheNetCall(){
            orderService.commitOrder(jsonObject)
        }
    }

    /**
     * 获取订单预支付信息
     */
    suspend fun getPayPrice(jsonObject: JsonObject):PayPriceResponse{
        return noCacheNetCall(){
            orderService.getPayPrice(jsonObject)
        }
    }

    /**
     * 直播间下单
     */
    suspend fun commitLiveOrder(jsonObject:JsonObject):CommitOrderResponse{
        // Handles the body the same way as commitOrder, but posts it through the live-order
        // service on LiveClicent.
        return noCacheNetCall(){
            orderLiveService.commitLiveOrder(jsonObject)
        }
    }
    /**
     * 订单支付
     */
    suspend fun orderPay(orderId: String, productName: String, payPrice: Double):OrderWechatResponse{
        return noCacheNetCall {
            // The body holds fixed payType "wechat_pay", tradeType "APP" and currency "CNY".
            // totalPrice and payPrice both receive the payPrice argument, so a call with 25.5
            // sends 25.5 for each.
            val jsonObject = JsonObject()
            jsonObject.addProperty("payType","wechat_pay")
            jsonObject.addProperty("tradeType","APP")
            jsonObject.addProperty("orderId",orderId)
            jsonObject.addProperty("currency","CNY")
            jsonObject.addProperty("productName",productName)
            jsonObject.addProperty("totalPrice",payPrice)
            jsonObject.addProperty("payPrice",payPrice)
            payService.orderPay(jsonObject)
        }
    }
    /**
     * 获取微信支付的对象
     */
    suspend fun orderWechatPay(orderId: String, productName: String, payPrice: Double):OrderWechatResponse{
        return noCacheNetCall {
            // Builds exactly the same body as orderPay, and only the payService endpoint differs.
            val jsonObject = JsonObject()
            jsonObject.addProperty("payType","wechat_pay")
            jsonObject.addProperty("tradeType","APP")
            jsonObject.addProperty("orderId",orderId)
            jsonObject.addProperty("currency","CNY")
            jsonObject.addProperty("productName",productName)
            jsonObject.addProperty("totalPrice",payPrice)
            jsonObject.addProperty("payPrice",payPrice)
            payService.orderWechatPay(jsonObject)
        }
    }
    /**
     * 得到小区相关信息
     */
    suspend fun getmCommunity(latitude: Double, longitude: Double,adCode:String):SelectCommunityeanNew{
        return noCacheNetCall(){
            // The coordinates and adCode pass straight through as arguments, with no JSON body.
            mainService.getmCommunity(latitude,longitude,adCode)
        }
    }
    /**
     *   优惠券
     */
    suspend fun getCouPon(merchantId: Int,productJsonArray:JsonArray) : ArrayList<UseCouPon>{
        return noCacheNetCall(){
            // Wraps merchantId together with the caller's product array under "specAndCounts". The
            // array is added as given, without validation.
            val jsonObject = JsonObject()
            jsonObject.addProperty("merchantId",merchantId)
            jsonObject.add("specAndCounts",productJsonArray)
            orderService.getCouPon(jsonObject)
        }
    }
}
