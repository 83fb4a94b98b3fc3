/*
 * Wraps ContactsService calls for the contacts screen in suspend functions, each run through
 * BaseModel's noCacheNetCall. Before add and update, the ContactsBean is serialized with Gson into
 * a JSON RequestBody, while the list, delete and identity requests pass their arguments directly.
 * A shared instance comes from getInstance, and the Retrofit service is built only when the first
 * request needs it.
 */
package app.talnetec.com.talnetec.ui.contacts

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.ContactsService
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.contacts.bean.IdentityBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.ArrayList

class ContactsRepository : BaseModel() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create the service
     * only once.
     */
    private val mService: ContactsService by lazy {
        RetrofitClient.getInstance().create(ContactsService::class.java)
    }

    /**
     * 从网络加载联系人列表（不缓存）
     */
    suspend fun getContacts(refresh: Boolean = false): ListData<ContactsBean> {
        return noCacheNetCall {
            // The list request sends an empty JSON object as its parameters.
            val params = JsonObject()
            mService.getContacts(params)
        }
    }


    /**
     * 通过网络新增联系人（不缓存）
     */
    suspend fun addContacts(refresh: Boolean = false,body: ContactsBean): String {
        return noCacheNetCall {
            val json = Gson().toJson(body)
            // OkHttp encodes the string with the charset named in the media type, here UTF-8.
            val requestBody =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
            mService.addContacts(requestBody)
        }
    }


    /**
     * 通过网络修改联系人（不缓存）
     */
    suspend fun updateContacts(refresh: Boolean = false,id:Int,body: ContactsBean): String {
        return noCacheNetCall {
            val json = Gson().toJson(body)
            val requestBody =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
            // The id travels as its own argument next to the serialized bean.
            mService.updateContacts(id,requestBody)
        }
    }

    /**
     * 通过网络删除联系人（不缓存）
     */
    suspend fun deleteContacts(refresh: Boolean = false,id:Int): String {
        return noCacheNetCall {
            mService.deleteContacts(id)
        }
    }


    /**
     * 从网络加载证件类型列表（不缓存）
     */
    suspend fun getIdentity(refresh: Boolean = false): ArrayList<IdentityBean> {
        return noCacheNetCall {
            mService.getIdentity()
        }
    }


    //单例模式
    companion object {
        //@Volatile注解，确保多个线程之间能正确处理
        @Volatile
        private var INSTANCE: ContactsRepository? = null

        fun getInstance(): ContactsRepository {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two racing threads from each creating
            // one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ContactsRepository().also { INSTANCE = it }
            }
        }
    }


}
