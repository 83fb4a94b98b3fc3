/*
 * Wraps the order service's Retrofit calls in suspend functions that list orders or change one
 * order's state. Every method runs its call inside noCacheNetCall from BaseModel and returns that
 * block's result. The three list methods share the getOrderList endpoint and differ only in the
 * JSON filter body. One shared instance comes from getInstance.
 */
package app.talnetec.com.talnetec.ui.order.orderlist

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.OrderService
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient
import okhttp3.MediaType
import okhttp3.RequestBody

class OrderListRepository : BaseModel() {
    /**
     * Built on first use, so constructing the repository makes no Retrofit call.
     */
    private val mService by lazy {
        RetrofitClient.getInstance().create(OrderService::class.java)
    }

    suspend fun getOrderListToSingle(
        favoriteType: Int,
        pageNo: Int
    ): ListData<OrderInfoBean> =
        noCacheNetCall {
            mService.getOrderList(
                JsonObject().apply {
                    // favoriteType is sent as orderStatus, e.g. 2 gives the body
                    // {"orderStatus":2}.
                    addProperty("orderStatus", favoriteType)
                }, pageNo)
        }

    suspend fun getOrderList(
        lists: java.util.ArrayList<Int>,
        pageNo: Int
    ): ListData<OrderInfoBean> =
        noCacheNetCall {
            val jsonObject = JsonObject()
            val jsonArray = JsonArray()
            // Order and duplicates are kept; an empty list still sends {"orderStatusList":[]},
            // unlike the empty object of getAllOrderList.
            lists.forEach {
                jsonArray.add(it)
            }
            jsonObject.add("orderStatusList", jsonArray)
            LogUtils.e("jsonArray " + jsonObject.toString())

            mService.getOrderList(jsonObject, pageNo)

        }

    suspend fun getAllOrderList(
        pageNo: Int
    ): ListData<OrderInfoBean> =
        noCacheNetCall {
            // The body carries no status key at all.
            mService.getOrderList(JsonObject(), pageNo)
        }

    suspend fun deleteOrder(id: String): String =
        noCacheNetCall {
            mService.deleteOrder(id)
        }

    suspend fun cancelOrder(id: String): String =
        noCacheNetCall {
            mService.cancelOrder(id)
        }

    suspend fun receiptOrder(id: String): String =
        noCacheNetCall {
            mService.receiptOrder(id)
        }

    suspend fun refundOrder(id: String, reason: String): String =
        noCacheNetCall {
            val strRequestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reason)
            mService.refundOrder(id, strRequestBody)
        }

    companion object {
        @Volatile
        private var INSTANCE: OrderListRepository? = null

        fun getInstance(): OrderListRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: OrderListRepository().also { INSTANCE = it }
            }
    }
}
