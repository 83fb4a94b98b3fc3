/*
 * Supplies paged order lists to the Paging library, keyed by page number, by calling the order
 * service with a fixed JSON filter and a page size of 10. loadInitial fetches page 1 and hands on
 * 2 as the next key, and each loadAfter fetches the page it is given and passes key+1 onward.
 * Pages only grow forward, since loadBefore does nothing. Responses without a body or data are
 * dropped.
 */
package com.belvetia.community.android.ui.Order

import android.util.Log

import androidx.paging.PageKeyedDataSource

import app.talnetec.com.talnetec.data.community.OrderItem
import app.talnetec.com.talnetec.data.community.OrderResult
import app.talnetec.com.talnetec.network.api.Community.CommunityOrderService
import app.talnetec.com.talnetec.network.client.CommunityClient

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderItemDataSouce(var jsonObject:JsonObject):PageKeyedDataSource<Int,OrderItem>() {
    /**
     * The service is built on first use from the shared CommunityClient instance and reused for
     * later pages.
     */
    private val orderService:CommunityOrderService by lazy {
        CommunityClient.getInstance().create(CommunityOrderService::class.java)
    }
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OrderItem>) {
        Log.e(javaClass.simpleName, "loadInitial, in ${Thread.currentThread().name}")

        // The first page is requested as page 1 with 10 items, the size of the later pages.
        orderService.getOrders(jsonObject,1,10).enqueue(object :Callback<OrderResult>{
            override fun onFailure(call: Call<OrderResult>, t: Throwable) {
                Log.e("LiveRoomError",t.toString())
            }
            override fun onResponse(call: Call<OrderResult>, response: Response<OrderResult>) {
                if (response.body()!=null && response.body()!!.data !=null){
                // No previous page; the first loadAfter asks for page 2.
                callback.onResult(response.body()!!.data.resultList,null,2)
                }

            }

        })

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OrderItem>) {
        Log.e("loadAfter","t.toString()")
    var paramskey=            params.key
        // params.key is the next key set by the previous load, starting at 2.
        val key = paramskey  as Int
orderService.getOrders(jsonObject,key,10).enqueue(object :Callback<OrderResult>{
    override fun onFailure(call: Call<OrderResult>, t: Throwable) {
        Log.e("LiveRoomError",t.toString())
    }

    override fun onResponse(call: Call<OrderResult>, response: Response<OrderResult>) {
        if (response.body()!=null && response.body()!!.data !=null) {
            // For example, a call with key 3 fetches page 3 and sets 4 as the next key.
            callback.onResult(response.body()!!.data.resultList, key+1)
        }
    }

})

    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OrderItem>) {
    }





}
