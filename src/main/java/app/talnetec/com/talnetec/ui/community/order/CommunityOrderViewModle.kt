/*
 * Turns order-related repository requests into LiveData for the UI. Each method makes a new
 * MutableLiveData, starts the repository call in a coroutine through BaseViewModel's launchGo or
 * launchGo2, and returns the empty LiveData at once. The value is set only when the call finishes,
 * so callers must observe the returned object. The only state kept between calls is the single
 * repository.
 */
package app.talnetec.com.talnetec.ui.community.order

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.community.ProductDetails
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import com.belvetia.community.android.bean.OrderDetailsNew
import com.talnetec.base.base.BaseViewModel
import java.io.File

class CommunityOrderViewModle:BaseViewModel(){
    /**
     * Every method of this view model sends its request through this one repository instance.
     */
    private var orderListRepository= CommunityOrderListRepository()
    //取消订单
    fun cancelOrder(id:String):MutableLiveData<Boolean>{
        val data= MutableLiveData<Boolean>()
        launchGo {
            // Observers get nothing until this assignment runs, and each call to cancelOrder
            // returns its own LiveData, so a second call is not seen by earlier observers.
            data.value=orderListRepository.cancelOrder(id)
        }
        return data
    }
    //删除订单
    fun deleteOrder(id:String):MutableLiveData<Boolean>{
        val data= MutableLiveData<Boolean>()
        launchGo {
            data.value=orderListRepository.deleteOrder(id)
        }
        return data
    }
    //退款
    fun refundOrder(id:String,msg:String):MutableLiveData<Boolean>{
        val data= MutableLiveData<Boolean>()
        launchGo {
            data.value=orderListRepository.refundOrder(id,msg)
        }
        return data
    }
    //退款
    fun applyRefundOrder(id:Int,msg:String):MutableLiveData<Boolean>{
        val data= MutableLiveData<Boolean>()
        launchGo {
            data.value=orderListRepository.applyRefundOrder(id,msg)
        }
        return data
    }
    //**获取订单详情
    fun getOrderDetails(orderId:String?):MutableLiveData<OrderDetailsNew>{
        val data= MutableLiveData<OrderDetailsNew>()
        launchGo {
            // A null orderId makes !! throw here, inside the launched block, not when
            // getOrderDetails is called.
            data.value=orderListRepository.getOrderDetails(orderId!!)
        }
        return data
    }
    //**订单重新支付
     fun orderRepay(orderId:String):MutableLiveData<Boolean>{
        val data= MutableLiveData<Boolean>()
        launchGo {
            data.value=orderListRepository.orderRepay(orderId)
        }
        return data
    }
    //******微信支付
    fun orderWechatPay(orderId:String,payPrice:Double):MutableLiveData<OrderWechatResponse?>{
        // The LiveData type allows null, so observers must handle a null response.
        val data= MutableLiveData<OrderWechatResponse?>()
        launchGo {
            data.value=orderListRepository.orderWechatPay(orderId,payPrice)
        }
        return data
    }
    //****上传图片
    fun commitFile(file:File):MutableLiveData<CommitPicResponse>{
        val data= MutableLiveData<CommitPicResponse>()
        // File upload and comment submission are the only calls started with launchGo2; all others
        // use launchGo.
        launchGo2 {
            data.value=orderListRepository.commitFile(file)
        }
        return data
    }
    //**提交评价
    fun commitProductComment(orderId:String?,pics:String,hasPic:Boolean,satr:Int,comment:String,productId:Int,specId:Long):MutableLiveData<Boolean>{
        val data= MutableLiveData<Boolean>()
        launchGo2 {
            // As in getOrderDetails, a null orderId fails only here, inside the coroutine.
            data.value=orderListRepository.commitProductComment(orderId!!,pics,hasPic,satr,comment,productId,specId)
        }
        return data
    }
    //**获取商品描述****************
    fun getProductDetails(productId:Int,specId:Long):MutableLiveData<ProductDetails?>{
        val data= MutableLiveData<ProductDetails?>()
        launchGo {
            data.value=orderListRepository.getProductDetails(productId,specId)
        }
        return data
    }
}
