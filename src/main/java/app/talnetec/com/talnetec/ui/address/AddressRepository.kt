/*
 * Wraps address endpoints of AddressService in suspend functions, each running its service call
 * inside the inherited noCacheNetCall and returning that block's result. The service proxy is
 * built lazily from RetrofitClient, and callers share one repository through getInstance.
 */
package app.talnetec.com.talnetec.ui.address

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.network.api.AddressService
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.address.bean.AddressTypeEnum
import app.talnetec.com.talnetec.ui.address.bean.RequestAddressData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseModel
import com.talnetec.common.RetrofitClient

import okhttp3.MediaType
import okhttp3.RequestBody

class AddressRepository : BaseModel() {


    /**
     * Created on first access from the shared RetrofitClient, then reused by every method of this
     * repository.
     */
    private val mService: AddressService by lazy {
        RetrofitClient.getInstance().create(AddressService::class.java)
    }

    suspend fun getAddressList(refresh: Boolean = false): ListData<Address> {
        return noCacheNetCall {
            // The list request always sends an empty JsonObject.
            val req = JsonObject()
            mService.getAddressList(req)
        }
    }

    /**
     * 添加地址
     */
    suspend fun addAddress(args: RequestAddressData): Int {
        return noCacheNetCall {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            // Gson serializes args to a JSON string, which is sent as the request body with a
            // UTF-8 JSON media type; updateAddress builds its body the same way.
            val gGson = Gson().toJson(args)
            val body = RequestBody.create(mediaType,gGson)
            mService.addAddress(body)
        }
    }

    suspend fun getAddressTypeEnum(): ArrayList<AddressTypeEnum> {
        return noCacheNetCall {
            mService.getAddressTypeEnum()
        }
    }

    /**
     * 修改地址
     */
    suspend fun updateAddress(id:Int,args: RequestAddressData): String {
        return noCacheNetCall {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val gGson = Gson().toJson(args)
            val body = RequestBody.create(mediaType,gGson)
            mService.updateAddress(id,body)
        }
    }

    /**
     * 删除地址
     */
    suspend fun deleteAddress(id:Int): String {
        return noCacheNetCall {
            mService.deleteAddress(id)
        }
    }

    suspend fun getUserDefaultAddress(): Address {
        return noCacheNetCall {
            mService.getUserDefaultAddress()
        }
    }

    suspend fun getOrderAddress(orderId: String): Address {
        return noCacheNetCall {
            mService.getOrderAddress(orderId)
        }
    }


    companion object {

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: AddressRepository? = null

        fun getInstance(): AddressRepository {
            // Double-checked locking: once INSTANCE is set, the volatile read returns it without
            // locking, and the second check inside synchronized stops two threads that race on the
            // first call from each creating an instance.
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: AddressRepository().also { INSTANCE = it }
                }
        }
    }
}
