/*
 * Backs the parking screens by turning repository calls for parks, user cars, prices, orders,
 * payment and maps into LiveData the UI can observe. Each public method builds a new
 * MutableLiveData, passes launchGo a block that assigns the repository result to it, and returns
 * it. The caller should observe the returned object rather than read its value at once. The only
 * shared piece is the lazily built repository, and this class keeps no earlier result, so every
 * call starts its own request.
 */
package app.talnetec.com.talnetec.ui.parking

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.parking.bean.CommitParkOrderResponse
import app.talnetec.com.talnetec.ui.parking.bean.GuidePark
import app.talnetec.com.talnetec.ui.parking.bean.ParkCarMap
import app.talnetec.com.talnetec.ui.parking.bean.ParkDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkMap
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrder
import app.talnetec.com.talnetec.ui.parking.bean.parkPrice

import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

import java.util.ArrayList

class ParkingViewModel : BaseViewModel() {

    /**
     * Built by InjectorUtil on first access and then reused by every method here; Kotlin's default
     * lazy mode synchronizes that first creation.
     */
    private val parkRepository: ParkRepository by lazy { InjectorUtil.getParkRepository() }

    fun getParkList(merchantId: Int): MutableLiveData<ArrayList<GuidePark>> {
        return MutableLiveData<ArrayList<GuidePark>>().apply {
            // The value is set through the LiveData value setter, which LiveData allows only on
            // the main thread, so this assignment depends on where launchGo runs the block.
            launchGo { value = parkRepository.getParkList(merchantId) }
        }
    }

    fun getParkDetails(parkId: Int): MutableLiveData<ParkDetails> {
        return MutableLiveData<ParkDetails>().apply {
            // Two calls with the same parkId give two separate LiveData objects and two repository
            // requests, so observing one never shows the other's result.
            launchGo { value = parkRepository.getParkDetails(parkId) }
        }
    }

    /**
     * 获取车辆列表
     */
    fun getUserCar(): MutableLiveData<ParkDetails> {
        return MutableLiveData<ParkDetails>().apply {
            launchGo { value = parkRepository.getUserCar() }
        }
    }

    /**
     * 删除汽车
     */
    fun deleteUserCar(id: Int): MutableLiveData<Int> {
        return MutableLiveData<Int>().apply {
            // The Int from the repository is passed to the observer unchanged, and its meaning is
            // left to the screen.
            launchGo { value = parkRepository.deleteUserCar(id) }
        }
    }

    /**
     * 增加汽车
     */
    fun addUserCar(name: String, color: String, type: Int): MutableLiveData<Int> {
        return MutableLiveData<Int>().apply {
            launchGo { value = parkRepository.addUserCar(name, color, type) }
        }
    }

    /**
     * 修改汽车
     */
    fun changeUserCar(id: Int?, name: String, color: String, carModel: Int): MutableLiveData<Int> {
        return MutableLiveData<Int>().apply {
            // The id is nullable here and goes to the repository as is, so deciding what a null id
            // means is left to that call.
            launchGo { value = parkRepository.changeUserCar(id, name, color, carModel) }
        }
    }

    /**
     * 获取价格详情
     */
    fun getParkPrice(merchantId: Int, carModelId: Int, startTimeStr: String, endTimeStr: String): MutableLiveData<parkPrice> {
        return MutableLiveData<parkPrice>().apply {
            // The time strings are not parsed or checked here, so callers must already use the
            // format the repository expects.
            launchGo { value = parkRepository.getParkPrice(merchantId, carModelId, startTimeStr, endTimeStr) }
        }
    }

    /**
     * 提交订单
     */
    fun commitOrder(merchantId: Int, allTotalPrice: Double, carId: Int, parkId: Int, layerId: Int, areaId: Int, stallId: Int, carName: String, startTime: String, endTime: String): MutableLiveData<CommitParkOrderResponse> {
        return MutableLiveData<CommitParkOrderResponse>().apply {
            // The ten arguments are passed positionally in the same order as this method's
            // parameters, so changing one list without the other would swap values of the same
            // type, such as the many Int ids.
            launchGo { value = parkRepository.commitOrder(merchantId, allTotalPrice, carId, parkId, layerId, areaId, stallId, carName, startTime, endTime) }
        }
    }

    /**
     * 微信支付
     */
    private val mOrderWechatPayLiveData = MutableLiveData<OrderWechatResponse>()

    /**
     * 下订单微信支付
     */
    fun orderWechatPay(payType: String, orderId: String, productName: String, totalPrice: Double, payPrice: Double): MutableLiveData<OrderWechatResponse> {
        // Like the query methods, every call writes into its own LiveData and returns it, so each
        // observer receives only the response for its own order.
        val liveData = MutableLiveData<OrderWechatResponse>()
        launchGo { liveData.value = parkRepository.orderWechatPay(payType, orderId, productName, totalPrice, payPrice) }
        return liveData
    }

    private val mOrderPayLiveData = MutableLiveData<OrderWechatResponse>()

    /**
     * 下订单支付
     */
    fun orderPay(payType: String, orderId: String, productName: String, totalPrice: Double, payPrice: Double): MutableLiveData<OrderWechatResponse> {
        // Like orderWechatPay, this makes a fresh LiveData per call, so observers from an earlier
        // call do not receive this result, and a new observer sees only its own response.
        val liveData = MutableLiveData<OrderWechatResponse>()
        launchGo { liveData.value = parkRepository.orderPay(payType, orderId, productName, totalPrice, payPrice) }
        return liveData
    }

    /**
     * 获取订单列表
     */
    fun getParkOrderList(): MutableLiveData<ArrayList<ParkOrder>> {
        return MutableLiveData<ArrayList<ParkOrder>>().apply {
            // The method takes no arguments, so which user's orders come back is decided by the
            // repository.
            launchGo { value = parkRepository.getParkOrderList() }
        }
    }

    /**
     * 获取停车场地图
     */

    fun getParkMap(id: Int): MutableLiveData<ParkMap> {
        return MutableLiveData<ParkMap>().apply {
            launchGo { value = parkRepository.getParkMap(id) }
        }
    }

    /**
     * 获取车位图
     */
    fun getCarMap(areaId:Int,layerId: Int,startTimeStr: String,endTimeStr: String,carModelId:Int):MutableLiveData<ArrayList<ParkCarMap>>{
        return MutableLiveData<ArrayList<ParkCarMap>>().apply {
            // The arguments keep the parameter order here: area, layer, start time, end time and
            // then car model id.
            launchGo { value = parkRepository.getCarMap(areaId, layerId, startTimeStr, endTimeStr,carModelId) }
        }
    }
}
