/*
 * Declares one suspending GET that puts typeId into api/category/parent/{id} and returns a list of
 * ProductTypeNew inside BaseResult.
 */
package app.talnetec.com.talnetec.network.api.Community

import com.belvetia.community.android.bean.ProductTypeNew
import com.talnetec.common.contract.BaseResult

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Path

interface CommunityTypeService {
    @GET("api/category/parent/{id}")
    suspend fun getProductType(@Path("id") typeId: Int): BaseResult<ArrayList<ProductTypeNew>>

}
