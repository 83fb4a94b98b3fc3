/*
 * Wraps the wallet and payment endpoints in suspend calls that a view model can await. Payment and
 * withdrawal requests go through payService, and wallet queries go through walletService, each
 * built from its own client the first time it is used. Each method builds a JSON body from its
 * arguments where one is needed, runs the service call inside noCacheNetCall from BaseModel, and
 * returns that result as is. That result is the payload type of the service's BaseResult, and it
 * may be null.
 */
package app.talnetec.com.talnetec.ui.wallet

import app.talnetec.com.talnetec.network.api.OrderService
import app.talnetec.com.talnetec.network.client.PayClient
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

class WalletRepository : BaseModel() {
    /**
     * Created from PayClient only on first access, so no client work happens until a payment or
     * withdrawal method runs.
     */
    private val payService: OrderService by lazy {
        PayClient.getInstance()
            .create(OrderService::class.java)
    }
    /**
     * Built from RetrofitClient rather than PayClient, so wallet queries and password changes may
     * use a different base client from payments.
     */
    private val walletService: WalletService by lazy {
        RetrofitClient.getInstance()
            .create(WalletService::class.java)
    }


    /**
     * 我的钱包
     * */
    suspend fun getMyWallet(): WalletBean? =
        noCacheNetCall {
            walletService.getMyWallet()
        }

    /**
     * 微信充值
     *
     * payType    支付方式    false    string        微信，支付宝 支付方式（WX_APP，ALI_APP）输入错误将导致提交过程出现问题
     * type    支付类型    false    string        支付类型，1，订单商品  2，钱包充值
     * tradeType    微信支付类型    false    string        微信支付类型。APP:app、NATIVE:公众号；ALI_WAP:支付宝wap支付、ALI_App:支付宝App支付
     * orderId     false"string         订单号，取余额传0或者不传
     * currency    货币类型    false    string        货币类型（CNY:人民币、USD:美元、EUR:欧元、HKD:港元、GBP:英国英镑）
     * productName    产品名称    false    string        产品名称，充值或者消费呀
     * totalPrice    原价    false    float
     * payPrice    会支付的费用/打折后的费用    false    float
     * */
    suspend fun orderWechatPay(
        payType: String,
        orderId: String,
        productName: String,
        totalPrice: Double,
        payPrice: Double
    ): OrderWechatResponse? {
        return noCacheNetCall {
            val jsonObject = JsonObject().also {

                // Only payType, orderId, productName and both prices come from the caller. Type is
                // fixed at 2, tradeType at APP and currency at CNY. For example, WX_APP with 10.0
                // and 8.0 sends totalPrice 10.0 and payPrice 8.0 with type 2.
                it.addProperty("payType", payType)
                it.addProperty("type", 2)
                it.addProperty("tradeType", "APP")
                it.addProperty("orderId", orderId)
                it.addProperty("currency", "CNY")
                it.addProperty("productName", productName)
                it.addProperty("totalPrice", totalPrice)
                it.addProperty("payPrice", payPrice)
            }
            payService.orderWechatPay(jsonObject)
        }
    }

    /**
     * Builds exactly the same body as orderWechatPay. The only difference is that it calls
     * payService.orderPay instead of orderWechatPay.
     */
    suspend fun orderPay(
        payType: String,
        orderId: String,
        productName: String,
        totalPrice: Double,
        payPrice: Double
    ): OrderWechatResponse? {
        return noCacheNetCall {
            val jsonObject = JsonObject().also {
                it.addProperty("payType", payType)
                it.addProperty("type", 2)
                it.addProperty("tradeType", "APP")
                it.addProperty("orderId", orderId)
                it.addProperty("currency", "CNY")
                it.addProperty("productName", productName)
                it.addProperty("totalPrice", totalPrice)
                it.addProperty("payPrice", payPrice)
            }
            payService.orderPay(jsonObject)
        }
    }

    /**
     * 提现钱包
     * */
    suspend fun returnWallet(inputPrice: Double): Boolean? {
        return noCacheNetCall {
            val jsonObject = JsonObject().also {
                // The amount is sent as a JSON number under the key changeWallet.
                it.addProperty("changeWallet", inputPrice)
            }
            payService.returnWallet(jsonObject)
        }
    }

    /**
     * 我的钱包明细
     * */
    suspend fun getMyWalletList(): WalletDetailsList? =
        noCacheNetCall {
            // Asks for page 1 with a page size of 1000 and an empty JSON body. Any entries past
            // the first 1000 are never requested.
            walletService.getMyWalletList(JsonObject(), 1, 1000)
        }

    /**
     * 获取验证码
     * */
    suspend fun getWalletSms(): String? =
        noCacheNetCall {
            walletService.getWalletSms(JsonObject())
        }


    /**
     * 修改密码
     * */
    suspend fun changeWalletPw(sCodeStr: String, pw: String): String? {
        return noCacheNetCall {
            val jsonObject = JsonObject().also {
                // The code and the new password are sent as the verifyCode and newPassword
                // strings.
                it.addProperty("verifyCode", sCodeStr)
                it.addProperty("newPassword", pw)
            }
            walletService.changeWalletPw(jsonObject)
        }
    }
}
