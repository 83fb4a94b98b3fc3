package app.talnetec.com.talnetec.network.api

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.address.bean.AddressTypeEnum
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
 * @Description: Address相关请求
 */
interface AddressService {

    /**
     * 添加地址
     */
    @POST("address")
    suspend fun addAddress(@Body body:RequestBody): BaseResult<Int>

    /**
     * 更新地址
     */
    @PUT("address/{id}")
    suspend fun updateAddress(@Path("id") id:Int, @Body body:RequestBody): BaseResult<String>

    /**
     * 删除地址
     */
    @DELETE("address/{id}")
    suspend fun deleteAddress(@Path("id") id:Int): BaseResult<String>

    /**
     * 获取地址列表
     * pageNo=1&pageSize=10
     */
    @POST("address/page_list?pageNo=1&pageSize=10")
    suspend fun getAddressList(@Body body:JsonObject): BaseResult<ListData<Address>>

    /**
     * 获取用户默认地址
     */
    @GET("address/default")
    suspend fun getUserDefaultAddress(): BaseResult<Address>

    /**
     * 获取地址类型字典
     */
    @GET("common/user/enum/AddressTypeEnum")
    suspend fun getAddressTypeEnum(): BaseResult<ArrayList<AddressTypeEnum>>

    /**
     * 获取订单地址
     */
    @GET("order/address/{orderId}")
    suspend fun getOrderAddress(@Path("orderId") orderId:String): BaseResult<Address>
}
