package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.contacts.bean.IdentityBean
import com.google.gson.JsonObject
import com.talnetec.common.contract.BaseResult
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * @Description: 联系人相关请求
 */
interface ContactsService {

    /**
     * 添加联系人
     */
    @POST("user_contacts")
    suspend fun addContacts(@Body body:RequestBody): BaseResult<String>

    /**
     * 更新联系人
     */
    @PUT("user_contacts/{id}")
    suspend fun updateContacts(@Path("id") id:Int, @Body body:RequestBody): BaseResult<String>

    /**
     * 删除联系人
     */
    @DELETE("user_contacts/{id}")
    suspend fun deleteContacts(@Path("id") id:Int): BaseResult<String>

    /**
     * 获取联系人列表
     * pageNo=1&pageSize=10
     */
    @POST("user_contacts/page_list?pageNo=1&pageSize=10")
    suspend fun getContacts(@Body body: JsonObject): BaseResult<ListData<ContactsBean>>

    /**
     * 获取联系人身份字典
     */
    @GET("user_contacts/identity")
    suspend fun getIdentity(): BaseResult<ArrayList<IdentityBean>>
}
