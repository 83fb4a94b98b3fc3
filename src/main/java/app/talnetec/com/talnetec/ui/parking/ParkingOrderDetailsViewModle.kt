/*
 * Exposes parking-order reads, payments, cancellation, refunds and extensions to the UI. Each
 * method creates a new MutableLiveData and hands it to the caller. Inside launchGo, it assigns the
 * matching repository call's result to that LiveData. All methods share one lazily obtained
 * repository and keep no other state.
 */
package app.talnetec.com.talnetec.ui.parking

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.parking.bean.ParkAddPayDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrderDetails

import com.talnetec.base.base.BaseViewModel

import app.talnetec.com.talnetec.utils.InjectorUtil

class ParkingOrderDetailsViewModle : BaseViewModel(){
    /**
     * Resolved on first access by any method, then reused for this ViewModel's lifetime; every use
     * goes through ?., so a null repository makes the emitted value null.
     */
    private val parkRepository by lazy { InjectorUtil.getParkRepository() }


    /**
     * Callers must observe the instance this call returns, because a later call emits into a
     * different LiveData.
     */
    fun getOrderDetails(orderId: String): MutableLiveData<ParkOrderDetails> = MutableLiveData<ParkOrderDetails>().apply {
        launchGo {
            value = parkRepository?.getOrderDetails(orderId)
        }
    }


    /**
     * Both arguments go to the repository unchanged.
     */
    fun getAddPayDetails(orderId: String,merchantId:Int): MutableLiveData<ParkAddPayDetails> = MutableLiveData<ParkAddPayDetails>().apply {
        launchGo {
            value = parkRepository?.getAddPayDetails(orderId, merchantId)
        }
    }

    /**
     * 预约单微信支付
     */
    fun orderWechatPay(payType: String, orderId: String, productName: String, totalPrice: Double, payPrice: Double):
            MutableLiveData<OrderWechatResponse> = MutableLiveData<OrderWechatResponse>().apply {

        launchGo {
            // This writes to a per-call holder, so only this request's result is delivered.
            value = parkRepository?.orderWechatPay(payType, orderId, productName, totalPrice, payPrice)
        }

    }

    /**
     * 预约单支付
     */
    fun orderPay(payType: String, orderId: String, productName: String,
                 totalPrice: Double, payPrice: Double): MutableLiveData<OrderWechatResponse> = MutableLiveData<OrderWechatResponse>().apply {

        launchGo {
            // Same flow as the WeChat variant but through the repository's general pay call, with
            // the same result type.
            value = parkRepository?.orderPay(payType, orderId, productName, totalPrice, payPrice)
        }
    }

    /**
     * 取消预约
     */
    fun cancelParkOrder(orderId: String): MutableLiveData<Int> = MutableLiveData<Int>().apply {
        launchGo {
            // Emits the repository's Int result, or null when the repository is null.
            value = parkRepository?.cancelParkOrder(orderId)
        }
    }

    /**
     * 退款
     */
    fun refundOrder(orderId: String, msg: String): MutableLiveData<Int> = MutableLiveData<Int>().apply {
        launchGo {
            value = parkRepository?.refundOrder(orderId,msg)
        }
    }

    /**
     * 创建续停单
     */
    fun createAddPay(orderId: String, price: Double, hour: Int, format: String) :MutableLiveData<Long> = MutableLiveData<Long>().apply {
        launchGo {
            // The created order's Long result is emitted as returned, with no local validation of
            // price, hour or format.
            value = parkRepository?.createAddPay(orderId, price, hour, format)
        }
    }
}
