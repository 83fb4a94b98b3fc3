/*
 * Pages a merchant's product list for one type id into the paging library from a Retrofit service,
 * ten items per page. loadInitial requests page 1 and hands out 2 as the next key, and loadAfter
 * requests the key it is given and passes key plus one onward. A short first page sets a flag that
 * stops all later loading. Errors are only logged and shown as toasts.
 */
package app.talnetec.com.talnetec.ui.community.main

import android.util.Log
import androidx.paging.PageKeyedDataSource
import app.talnetec.com.talnetec.network.api.Community.CommunityProductService
import app.talnetec.com.talnetec.network.client.CommunityClient
import com.belvetia.community.android.bean.ProductItem
import com.belvetia.community.android.bean.ProductResult
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.network.ExceptionHandle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * merchantId and typeId are sent unchanged with every page request.
 */
class CommunityProductItemDataSouce(var merchantId:Long,var typeId:Int):PageKeyedDataSource<Int,ProductItem>() {
    private val productService by lazy {
        CommunityClient.instance.create(CommunityProductService::class.java)
    }
    /**
     * Set only by loadInitial; once true, loadAfter returns without a request or a callback.
     */
    private var initOnly=false
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProductItem>
    ) {
        Log.e(javaClass.simpleName, "loadInitial, in ${Thread.currentThread().name}")

        // The first page is page 1 with 10 items, and later pages ask for 10 items each.
        productService.getProducts(merchantId, typeId,1, 10).enqueue(object :
            Callback<ProductResult> {
            // On a network failure only a toast is shown, and the callback is never invoked.
            override fun onFailure(call: Call<ProductResult>, t: Throwable) {
                Log.e("LiveRoomError",t.toString())
                ToastUtils.showShort(ExceptionHandle.handleException(t).msg)
            }

            override fun onResponse(
                call: Call<ProductResult>,
                response: Response<ProductResult>
            ) {
                // A missing body or a failure is shown as a toast; the callback is not called and
                // the list stays empty.
                if (response.body() == null) ToastUtils.showShort(ExceptionHandle.handleException(HttpException(response)).msg)
                response.body()?.let {
                    // A first page of, say, 7 items is taken as the whole list, so initOnly
                    // becomes true; a page of exactly 10 leaves it false even if no more items
                    // exist.
                    if(it.data.resultList.size<10)
                    {
                        initOnly=true
                    }
                    // The next key is 2, the page after the one loadInitial requested.
                    callback.onResult(it.data.resultList, null, 2)
                }
            }
        })
    }

    /**
     * Stays empty because loadInitial passes null as the previous key, so there is no earlier page
     * to load.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductItem>
    ) {
    }
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductItem>
    ) {
        if(!initOnly) {
            val page = params.key
            productService.getProducts(merchantId, typeId,page, 10).enqueue(object :
                Callback<ProductResult> {
                override fun onFailure(call: Call<ProductResult>, t: Throwable) {
                    Log.e("LiveRoomError", t.toString())
                    ToastUtils.showShort(ExceptionHandle.handleException(t).msg)
                }

                override fun onResponse(
                    call: Call<ProductResult>,
                    response: Response<ProductResult>
                ) {
                    if (response.body() == null) ToastUtils.showShort(ExceptionHandle.handleException(HttpException(response)).msg)
                    response.body()?.let {
                        // For key 2 this requests page 2 and hands 3 on as the next key, whatever
                        // the size of the returned page.
                        callback.onResult(it.data.resultList, page + 1)
                    }
                }
            })
        }
    }
}
