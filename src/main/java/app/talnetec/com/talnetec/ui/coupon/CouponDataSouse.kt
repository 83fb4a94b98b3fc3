/*
 * Feeds a paged coupon list to Android Paging from one of two endpoints, chosen by type: "main"
 * uses the RetrofitClient CouponService, and any other value uses the CommunityClient service.
 * loadInitial always asks for page 1 with 10 items and hands back 2 as the next key. Each
 * loadAfter then fetches the page named by its key and hands back key+1. Requests run
 * asynchronously through Retrofit enqueue, and their callbacks write the shared initOnly flag that
 * loadAfter reads before requesting more.
 */
package app.talnetec.com.talnetec.ui.coupon

import androidx.paging.PageKeyedDataSource

import app.talnetec.com.talnetec.network.api.Community.CommunityCouPonService
import app.talnetec.com.talnetec.network.api.CouponService
import app.talnetec.com.talnetec.network.client.CommunityClient

import com.google.gson.JsonObject
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponDataSouse(var type:String):PageKeyedDataSource<Int,CouPon>(){

    /**
     * Created on first use, so a source of one type never builds the other type's service.
     */
    private val couPonCommunityService by lazy {
        CommunityClient.instance.create(CommunityCouPonService::class.java)
    }
    private val couMainPonService by lazy {
        RetrofitClient.getInstance().create(CouponService::class.java)
    }

    // Set once a page comes back with fewer than 10 items; further pages are then not requested
    private var initOnly = false


    /**
     * Ignores the requested size in params; every request uses a fixed page size of 10.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CouPon>
    ) {
        val jsonObject = JsonObject()

        // type is read on every load, so changing it switches the endpoint for later pages too.
        if(type.equals("main")){

            couMainPonService.getMainCouPons(jsonObject,1,10)
                .enqueue(object : Callback<CouponBean> {
                    override fun onResponse(
                        call: Call<CouponBean>,
                        response: Response<CouponBean>
                    ) {
                        // Only a non-empty first page reaches the callback; a missing body,
                        // missing data or empty list leaves onResult uncalled.
                        if(response.body() != null && response.body()!!.data!= null &&response.body()!!.data.resultList.isNotEmpty()){

                            // Posts 1 on the "getcoupon" bus whenever the first main page has
                            // items (posted: the answer may arrive off the main thread).
                            LiveDatabus.getInstance().with("getcoupon",Int::class.java).postValue(1)
                            // Example: 7 items on page 1 sets initOnly, so loadAfter makes no
                            // request afterwards.
                            if(response!!.body()!!.data.resultList.size<10){
                                initOnly = true
                            }

                            // Position 0 and next key 2: the first loadAfter asks for the second page.
                            callback.onResult(response!!.body()!!.data.resultList,0,2)
                        }
                    }

                    override fun onFailure(call: Call<CouponBean>, t: Throwable) {

                    }
                })

        }else{
            couPonCommunityService.getCouPons(jsonObject,1,10)
                .enqueue(object : Callback<CouponBean> {
                    override fun onResponse(
                        call: Call<CouponBean>,
                        response: Response<CouponBean>
                    ) {
                        // An empty list is still delivered here, and it also sets initOnly because
                        // 0 < 10.
                        if(response.body() != null&& response.body()!!.data!= null){

                            if(response.body()!!.data.resultList.size<10){
                            initOnly = true
                            }
                            callback.onResult(response.body()!!.data.resultList,0,2)


                        }

                    }

                    override fun onFailure(call: Call<CouponBean>, t: Throwable) {

                    }
                })
        }



    }
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CouPon>) {
        // Once initOnly is set, this returns without a request or a callback call.
        if(!initOnly){
            // The key is the page number: key 2 fetches page 2 and hands back 3 as the next key.
            val page: Int = params.key
            val jsonObject = JsonObject()


            if(type.equals("main")){

                couMainPonService.getMainCouPons(jsonObject,page,10)
                    .enqueue(object : Callback<CouponBean> {
                        override fun onResponse(
                            call: Call<CouponBean>,
                            response: Response<CouponBean>
                        ) {

                            // Main pages here leave initOnly unchanged, so only the size of the
                            // first page can stop this branch.
                            if(response.body()!= null){
                                callback.onResult(response.body()!!.data.resultList,page+1)
                            }
                        }

                        override fun onFailure(call: Call<CouponBean>, t: Throwable) {
                        }
                    })
            }else{
                couPonCommunityService.getCouPons(jsonObject,page,10)
                    .enqueue(object : Callback<CouponBean> {
                        override fun onResponse(
                            call: Call<CouponBean>,
                            response: Response<CouponBean>
                        ) {
                            if(response.body()!= null&& response.body()!!.data!= null){
                                // A short page, for example 4 items, is still delivered, but it
                                // marks the end of paging.
                                if(response.body()!!.data.resultList.size<10){
                                        initOnly = true
                                }
                                callback.onResult(response.body()!!.data.resultList,page+1)

                            }

                        }

                        override fun onFailure(call: Call<CouponBean>, t: Throwable) {

                        }
                    })
            }
        }

    }

    /**
     * Pages only extend forward from page 1, so nothing is loaded before it.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CouPon>) {

    }
}
