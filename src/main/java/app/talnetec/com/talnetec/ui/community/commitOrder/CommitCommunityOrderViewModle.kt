/*
 * Submits group-buy and interview orders, fetches the address, pay price, community and coupons,
 * and starts WeChat or Alipay payment, each by running one repository call inside launchGo and
 * storing its result in a LiveData. Each method returns its LiveData without waiting, and
 * observers get the value once the block assigns it. Only commitOrder and getPayPrice reuse a
 * field, so repeated calls share one stream; the other methods make a new LiveData per call.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.coupon.UseCouPon
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse

import com.belvetia.community.android.bean.PayPriceResponse
import com.belvetia.community.android.bean.SelectCommunityeanNew
import com.belvetia.community.android.bean.UserAddressNew
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseViewModel

/**
 *
 * @ Description: 团购订单提交的viewModel
 */

class CommitCommunityOrderViewModle : BaseViewModel() {
    /**
     * One repository instance serves every method of this ViewModel.
     */
    private var commitOrdersRepository = CommitOrderRepository()
    /**
     * Returned by each commitOrder call, so an observer added for an earlier submit also gets
     * every later submit's response.
     */
    private var commitOrder = MutableLiveData<CommitOrderResponse>()  //提交订单
    /**
     * Shared across getPayPrice calls in the same way, so observers always see the most recent
     * price result.
     */
    private var payPriceResponse = MutableLiveData<PayPriceResponse>() //支付详情

    fun getUserAddress(): MutableLiveData<UserAddressNew> {
        val addressLiveData = MutableLiveData<UserAddressNew>()
        launchGo {
            // Assigning value uses LiveData's setValue, which is only allowed on the main thread,
            // so launchGo's block must run there.
            addressLiveData.value = commitOrdersRepository.getUserAddress()
        }
        return addressLiveData
    }
    fun commitOrder(jsonObject: JsonObject): MutableLiveData<CommitOrderResponse> {
        launchGo {
            commitOrder.value = commitOrdersRepository.commitOrder(jsonObject)
        }
        return commitOrder
    }
    fun getPayPrice(jsonObject: JsonObject): MutableLiveData<PayPriceResponse> {
        launchGo {
            payPriceResponse.value = commitOrdersRepository.getPayPrice(jsonObject)
        }
        return payPriceResponse
    }


    /*
    提交访谈订单
    */
    fun commitLiveOrder(jsonObject: JsonObject): MutableLiveData<CommitOrderResponse> {
        // A new LiveData per call, unlike commitOrder's shared field, so two interview submits
        // never overwrite each other's result.
        val addressLiveData = MutableLiveData<CommitOrderResponse>()
        launchGo {
            addressLiveData.value = commitOrdersRepository.commitLiveOrder(jsonObject)
        }
        return addressLiveData
    }

    /*微信支付*/
    fun orderWechatPay(
        orderId: String,
        productName: String,
        payPrice: Double
    ): MutableLiveData<OrderWechatResponse> {
        // Each call gets its own LiveData, so an observer sees only its own order's response.
        val liveData = MutableLiveData<OrderWechatResponse>()
        launchGo {
            liveData.value = commitOrdersRepository.orderWechatPay(
                orderId,
                productName,
                payPrice
            )
        }
        return liveData
    }

    /*支付宝支付*/
    fun orderPay(
        orderId: String,
        productName: String,
        payPrice: Double
    ): MutableLiveData<OrderWechatResponse> {
        // Each call gets its own LiveData, as for WeChat.
        val liveData = MutableLiveData<OrderWechatResponse>()
        launchGo {
            // Alipay reuses the WeChat response type, so observers handle both payment paths with
            // the same type.
            liveData.value = commitOrdersRepository.orderPay(orderId, productName, payPrice)

        }
        return liveData

    }

    /*获取社区*/
    fun getmCommunity(latitude: Double, longitude: Double, adCode: String): MutableLiveData<SelectCommunityeanNew> {
        // Fresh per call, so each location lookup reports only its own community result.
        val selectCommuniteLiveData = MutableLiveData<SelectCommunityeanNew>()
        launchGo {
            selectCommuniteLiveData.value =
                commitOrdersRepository.getmCommunity(latitude, longitude, adCode)
        }
        return selectCommuniteLiveData
    }

    /*获取优惠券*/
    fun getCouPon(
        merchantId: Int,
        productJsonArray: JsonArray
    ): MutableLiveData<ArrayList<UseCouPon>> {
        // Fresh per call, so coupon lists for different merchants or product arrays stay separate.
        val commonLiveData = MutableLiveData<ArrayList<UseCouPon>>()
        launchGo {
            commonLiveData.value = commitOrdersRepository.getCouPon(merchantId, productJsonArray)
        }
        return commonLiveData
    }

}
