/*
 * Builds request bodies for the guide-booking screens and sends each one through UserGuideService,
 * a Retrofit interface created on first use. Each suspend method wraps exactly one service call in
 * noCacheNetCall, inherited from BaseModel, and returns that block's result as the type the method
 * declares. Most methods put fixed fields and the caller's arguments into a Gson JsonObject, while
 * the rest pass their arguments straight through. The class holds no state besides the service
 * instance.
 */
package app.talnetec.com.talnetec.ui.userGuide.AAnet

import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideAddTypeBean
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideProduct
import app.talnetec.com.talnetec.ui.userGuide.Abean.RestResult
import app.talnetec.com.talnetec.ui.userGuide.Abean.SettleDetails
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideOrder
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideProductDetails
import app.talnetec.com.talnetec.ui.userGuide.Abean.usreGuideBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient
import com.haibin.calendarview.Calendar
import java.text.SimpleDateFormat

class UserGuideRepository : BaseModel() {
    /**
     * The lazy delegate defers creating the service until a method first runs, and later calls
     * reuse that same instance.
     */
    private val userGuideService: UserGuideService by lazy {
        RetrofitClient.getInstance().create(UserGuideService::class.java)
    }

    suspend fun getcategoryList(): ArrayList<GuideAddTypeBean> = noCacheNetCall {
        val body = JsonObject()
        // The category list always asks for languageId 1, and callers cannot choose another.
        body.addProperty("languageId",1)
        userGuideService.getcategoryList(body)

    }

    suspend fun commitUserGuide(jsonObject: JsonObject): Int = noCacheNetCall{
        userGuideService.commitUserGuide(jsonObject)
    }


    suspend fun reCommitUserGuide(id:Int,jsonObject: JsonObject): Boolean = noCacheNetCall{
        userGuideService.reCommitUserGuide(id,jsonObject)
    }

    suspend fun getRestTime(): RestResult = noCacheNetCall{
        userGuideService.getRestTime(1,1000)
    }

    /**
     * An empty JSON body is still sent; a null companyId asks for company 1, the home's default.
     */
    suspend fun getUserGuideList(languageId:Int,companyId:Int?): ArrayList<GuideProduct>? = noCacheNetCall{
        val body = JsonObject()
        userGuideService.getUserGuideList(languageId,companyId ?: 1,body)
    }

    suspend fun getGuideDetails(id:Int,type:Int): UserGuideProductDetails = noCacheNetCall{
        userGuideService.getGuideDetails(id,type)
    }
    suspend fun buyUserGuide(selectMap: HashMap<String, Calendar>, userId: Int, uniqueKey:String): CommitOrderResponse= noCacheNetCall{
        val body = JsonObject()
        val array = JsonArray()
        // Only the Calendar values are used and the keys are ignored. A HashMap has no set order,
        // so the dates arrive in iteration order, not sorted. An empty map sends an empty
        // guideBookDates array.
        for ((key,value) in selectMap) {
            val  s =
                 SimpleDateFormat("yyyy-MM-dd").format(value.timeInMillis);
            array.add(s)
        }
        body.add("guideBookDates",array)
        // source, orderType and orderScene are constants written into every purchase body.
        body.addProperty("source",3)
        body.addProperty("orderType",9)
        body.addProperty("orderScene",1)
        body.addProperty("guideUserId",userId)
        body.addProperty("uniqueKey",uniqueKey)
        userGuideService.buyUserGuide(body)

    }
    suspend fun reFundOrder(id:String,content: String): Boolean = noCacheNetCall {
        val body = JsonObject()
        body.addProperty("id",id)
        body.addProperty("reason",content)
        userGuideService.reFundOrder(body)
    }

    suspend fun getGuideState(): usreGuideBean  = noCacheNetCall {
        userGuideService.getGuideState()
    }

    suspend fun getOrderList(): UserGuideOrder  = noCacheNetCall {
        val body = JsonObject()
        userGuideService.getOrderList(body)
    }

    suspend fun scanOrder(result: String): Boolean = noCacheNetCall {
        userGuideService.scanOrder(result)
    }

    suspend fun userRest(dateStr: String?): Boolean  = noCacheNetCall {
        val body=JsonObject()
        // If dateStr is null, Gson's addProperty stores a JSON null rather than leaving out
        // restDate.
        body.addProperty("restDate",dateStr)
        body.addProperty("type",0)
        body.addProperty("status",0)
        userGuideService.userRest(body)
    }

    suspend fun cancelUserRest(id:Long,dateStr: String?): Boolean  = noCacheNetCall {
        val body=JsonObject()
        // The body matches userRest's apart from the added id.
        body.addProperty("restDate",dateStr)
        body.addProperty("type",0)
        body.addProperty("id",id)
        body.addProperty("status",0)
        userGuideService.cancelUserRest(body)
    }

    suspend fun getSettleDetails(id: Int?): ArrayList<SettleDetails> = noCacheNetCall {
        val body = JsonObject()
        // A null id is sent as a JSON null settlementId.
        body.addProperty("settlementId",id)
        userGuideService.getSettleDetails(body)
    }

    suspend fun settlementStatus(id: Int, status: Int): Boolean = noCacheNetCall {
        userGuideService.settlementStatus(id,status)
    }

}
