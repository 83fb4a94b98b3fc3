/*
 * Exposes the guide screens' server operations to the UI as LiveData. Each public method creates a
 * new MutableLiveData and hands a block to launchGo or launchGo2 from BaseViewModel. That block
 * calls one repository and assigns the result to the holder, so callers must observe the returned
 * instance. No state is kept between calls except the five repositories, so each call gets its own
 * holder and calls may come in any order. Most calls go to UserGuideRepository, while photo
 * upload, the company list, payment and order detail use the zone, home, pay and order
 * repositories.
 */
package app.talnetec.com.talnetec.ui.userGuide.AAnet

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.home.HomeRepository
import app.talnetec.com.talnetec.ui.order.OrderRepository
import app.talnetec.com.talnetec.ui.order.PayRepository
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideAddTypeBean
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideProduct
import app.talnetec.com.talnetec.ui.userGuide.Abean.RestResult
import app.talnetec.com.talnetec.ui.userGuide.Abean.SettleDetails
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideOrder
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideProductDetails
import app.talnetec.com.talnetec.ui.userGuide.Abean.usreGuideBean
import app.talnetec.com.talnetec.ui.zone.ZoneRepository
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.google.gson.JsonObject
import com.talnetec.base.base.BaseViewModel
import com.haibin.calendarview.Calendar

import java.io.File

class UserGuideViewModle :BaseViewModel(){
    /**
     * Built eagerly by its constructor when the view model is created, as is zoneRepository; the
     * home, pay and order repositories instead come from InjectorUtil on first use through lazy.
     */
    private var userGuideRepository=UserGuideRepository()
    private val homeRepository: HomeRepository by lazy { InjectorUtil.getHomeRepository() }
    private var zoneRepository=ZoneRepository()
    private val payRepository: PayRepository by lazy { InjectorUtil.getPayRepository() }
    private val orderRepository: OrderRepository by lazy { InjectorUtil.getOrderRepository() }
    fun getcategoryList(): MutableLiveData<ArrayList<GuideAddTypeBean>> {
        // A fresh holder is made per call, so an observer still attached to an earlier call's
        // holder never sees a later call's result.
        val categoryList = MutableLiveData<ArrayList<GuideAddTypeBean>>()
        launchGo({
            // LiveData permits assigning value only on the main thread, so this assignment, like
            // every one below, must run there.
            categoryList.value = userGuideRepository.getcategoryList()
        })
        // Observers of the returned holder receive the list whenever the block assigns value.
        return categoryList
    }
    fun getHomeCompanyList(refresh:Boolean = false): MutableLiveData<List<HomeCompanyItem>> {
        val mHomeCompanyItem = MutableLiveData<List<HomeCompanyItem>>()
        // This is the only method here that uses launchGo2 rather than launchGo; refresh is
        // forwarded to the repository unchanged.
        launchGo2({
            mHomeCompanyItem.value = homeRepository.getHomeCompanyList(refresh)
        })
        return mHomeCompanyItem
    }
    //上传图片
    fun commitFile(file: File): MutableLiveData<CommitPicResponse> {
        val commitResponse = MutableLiveData<CommitPicResponse>()
        launchGo({
            // The upload goes through zoneRepository rather than userGuideRepository, and the
            // whole CommitPicResponse is published.
            commitResponse.value = zoneRepository.commitFile(file)
        })
        return commitResponse
    }
    /*商家录入领取导游*/
    fun commitUserGuide(jsonObject: JsonObject): MutableLiveData<Int> {
        val commitUserGuideResponse = MutableLiveData<Int>()
        launchGo({
            // Publishes the Int the repository returns for the submitted JsonObject;
            // reCommitUserGuide below sends the same kind of body along with an id and publishes a
            // Boolean instead.
            commitUserGuideResponse.value = userGuideRepository.commitUserGuide(jsonObject)
        })
        return commitUserGuideResponse
    }
    //重新提交申请
    fun reCommitUserGuide(id:Int,jsonObject: JsonObject): MutableLiveData<Boolean> {
        val commitUserGuideResponse = MutableLiveData<Boolean>()
        launchGo({
            commitUserGuideResponse.value = userGuideRepository.reCommitUserGuide(id,jsonObject)
        })
        return commitUserGuideResponse
    }
    //获取休息时长
    fun getRestTime(): MutableLiveData<RestResult> {
        val RestTimeResponse = MutableLiveData<RestResult>()
        launchGo({
            RestTimeResponse.value = userGuideRepository.getRestTime()
        })
        return RestTimeResponse
    }
    //获取导游套餐列表
    fun getUserGuideList(languageId: Int, companyId: Int?): MutableLiveData<ArrayList<GuideProduct>> {
        val UserGuideListResponse = MutableLiveData<ArrayList<GuideProduct>>()
        launchGo({
            // companyId is passed on unchanged, null included.
            UserGuideListResponse.value = userGuideRepository.getUserGuideList(languageId,companyId)
        })
        return UserGuideListResponse
    }
    //获取套餐详情
    fun getGuideDetails(id: Int, languageId: Int): MutableLiveData<UserGuideProductDetails> {
        val GuideDetailsResponse = MutableLiveData<UserGuideProductDetails>()
        launchGo({
            GuideDetailsResponse.value = userGuideRepository.getGuideDetails(id,languageId)
        })
        return GuideDetailsResponse
    }
    /**
     * 用户端购买导游日期
     */
    fun buyUserGuide(selectMap: HashMap<String, Calendar>,userId:Int,uniqueKey:String): MutableLiveData<CommitOrderResponse> {
        val buyUserGuideResponse = MutableLiveData<CommitOrderResponse>()
        launchGo({
            // selectMap pairs String keys with Calendar days; it goes to the repository together
            // with userId and uniqueKey, and a single CommitOrderResponse comes back.
            buyUserGuideResponse.value = userGuideRepository.buyUserGuide(selectMap,userId,uniqueKey)
        })
        return buyUserGuideResponse
    }
    /**
     * 获取支付信息，wechat，alipay
     */
    fun orderPay(refresh:Boolean = false,payType: String, orderId: String, productName: String, totalPrice: Double, payPrice: Double,payPassword: String = ""): MutableLiveData<OrderWechatResponse> {
        val mOrderPayLiveData = MutableLiveData<OrderWechatResponse>()
        launchGo({
            // The six payment fields go to payRepository in declaration order, so swapping
            // totalPrice and payPrice, both Double, would still compile but send the amounts
            // reversed.
            mOrderPayLiveData.value = payRepository.orderPay(payType,orderId,productName,totalPrice,payPrice,payPassword)
        })
        return mOrderPayLiveData
    }
    /**
     * 订单详情
     */
    fun getOrderDetail(refresh:Boolean=false,orderId: String): MutableLiveData<OrderInfoBean> {
        val mOrderInfoBeanLiveData = MutableLiveData<OrderInfoBean>()
        launchGo({
            // Details come from orderRepository rather than the guide repository.
            mOrderInfoBeanLiveData.value = orderRepository.getOrderDetail(orderId)
        })
        return mOrderInfoBeanLiveData
    }
    //订单退款处理
    fun reFundOrder(id: String,content:String): MutableLiveData<Boolean> {
        val reFundOrderResponse = MutableLiveData<Boolean>()
        launchGo({
            reFundOrderResponse.value = userGuideRepository.reFundOrder(id,content)
        })
        return reFundOrderResponse
    }
    //获取导游入驻状态
    fun getGuideState(): MutableLiveData<usreGuideBean> {
        val guideStateResponse = MutableLiveData<usreGuideBean>()
        launchGo({
            // isShowDialog = false is passed here and in every call below, while all earlier calls
            // leave it at launchGo's default.
            guideStateResponse.value = userGuideRepository.getGuideState()
        }, isShowDialog = false)
        return guideStateResponse
    }
    //获取导游相关订单
    fun getOrderList(): MutableLiveData<UserGuideOrder> {
        val OrderListResponse = MutableLiveData<UserGuideOrder>()
        launchGo({
            OrderListResponse.value = userGuideRepository.getOrderList()
        }, isShowDialog = false)
        return OrderListResponse
    }

    fun scanOrder(result: String?): MutableLiveData<Boolean> {
        val scanOrderResponse = MutableLiveData<Boolean>()
        launchGo({
            // result must be non-null when the block runs, because !! throws on null.
            scanOrderResponse.value = userGuideRepository.scanOrder(result!!)
        }, isShowDialog = false)
        return scanOrderResponse
    }

    //导游预约休息
    fun userRest(dateStr: String): MutableLiveData<Boolean> {
        val userRestResponse = MutableLiveData<Boolean>()
        launchGo({
            // dateStr goes to the repository as given, and no date format is checked here.
            userRestResponse.value = userGuideRepository.userRest(dateStr)
        }, isShowDialog = false)
        return userRestResponse
    }
    //取消预约的休息
    fun cancelUserRest(id: Long,dateStr:String): MutableLiveData<Boolean> {
        val cancelUserRestResponse = MutableLiveData<Boolean>()
        launchGo({
            // Both the Long id and dateStr are forwarded unchanged.
            cancelUserRestResponse.value = userGuideRepository.cancelUserRest(id,dateStr)
        }, isShowDialog = false)
        return cancelUserRestResponse
    }

    fun getSettleDetails(id: Int?): MutableLiveData<ArrayList<SettleDetails>> {
        // Despite its name, this holder carries the list of SettleDetails; id may be null and is
        // forwarded as is.
        val cancelUserRestResponse = MutableLiveData<ArrayList<SettleDetails>>()
        launchGo({
            cancelUserRestResponse.value = userGuideRepository.getSettleDetails(id)
        }, isShowDialog = false)
        return cancelUserRestResponse
    }

    fun settlementStatus(id: Int,status:Int): MutableLiveData<Boolean> {
        val cancelUserRestResponse = MutableLiveData<Boolean>()
        launchGo({
            // status is an Int passed straight through, and the published Boolean is whatever the
            // repository returns.
            cancelUserRestResponse.value = userGuideRepository.settlementStatus(id,status)
        }, isShowDialog = false)
        return cancelUserRestResponse
    }
}
