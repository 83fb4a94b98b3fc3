/*
 * Feeds a paged list of products from the add-product endpoint of LiveProductService, making one
 * network call per page. loadInitial fetches page 1 and loadAfter fetches the page number held in
 * the key. Each call asks for 10 items with an empty JSON body and is enqueued, so its result
 * arrives in a Retrofit callback. Page keys are plain page numbers that grow by one per successful
 * load, and loadBefore does nothing, so the list only grows forward.
 */
package app.talnetec.com.talnetec.ui.live

import android.util.Log
import androidx.paging.PageKeyedDataSource
import app.talnetec.com.talnetec.network.api.live.LiveProductService
import app.talnetec.com.talnetec.network.client.LiveClicent
import com.example.mylive.bean.AddProducts
import com.example.mylive.bean.Product
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddLiveProductDataSouce : PageKeyedDataSource<Int, Product>() {
    /**
     * Built on first use from the shared LiveClicent instance, so the service is created when the
     * first page is loaded.
     */
    private val productService: LiveProductService by lazy {
        LiveClicent.instance.create(LiveProductService::class.java)
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Product>
    ) {
        var jsonObject = JsonObject()
        productService.getAddProduct(jsonObject, 1, 10)
            .enqueue(object : Callback<AddProducts> {
                override fun onResponse(
                    call: Call<AddProducts>,
                    response: Response<AddProducts>
                ) {
                    response.body()?.let {
                        // Page 1 is reported with previous key 1 and next key 2; a null body or
                        // null data delivers nothing.
                        it.data?.let { it1 -> callback.onResult(it1.resultList as List<Product>, 1, 2) }
                    }
                }

                override fun onFailure(call: Call<AddProducts>, t: Throwable) {
                    Log.e("LiveRoomError",t.toString())
                }

            })

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Product>
    ) {
        val page =  params.key
        var jsonObject = JsonObject()
        productService.getAddProduct(jsonObject, page, 10)
            .enqueue(object : Callback<AddProducts> {
                override fun onResponse(
                    call: Call<AddProducts>,
                    response: Response<AddProducts>
                ) {
                    response.body()?.let {
                        // Key 2 loads page 2 and hands back key 3, and so on.
                        it.data?.let { it1 -> callback.onResult(it1.resultList as List<Product>, page + 1) }
                    }
                }

                override fun onFailure(call: Call<AddProducts>, t: Throwable) {
                    Log.e("LiveRoomError",t.toString())
                }

            })
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Product>
    ) {

    }


}
