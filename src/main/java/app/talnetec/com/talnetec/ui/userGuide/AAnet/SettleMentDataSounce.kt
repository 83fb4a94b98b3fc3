/*
 * Loads settlement records for the Paging library, ten per page, by enqueuing the service's
 * settlement-list call with an empty JSON body. loadInitial fetches page 1 and hands Paging the
 * list with next key 2. loadAfter then fetches each key's page and offers key plus one. The
 * initOnly flag, set by the first load, stops every later loadAfter call. loadBefore does nothing,
 * so the list only grows forward.
 */
package app.talnetec.com.talnetec.ui.userGuide.AAnet

import android.util.Log

import androidx.paging.PageKeyedDataSource

import app.talnetec.com.talnetec.ui.userGuide.Abean.Result
import app.talnetec.com.talnetec.ui.userGuide.Abean.SettlementUserGuide

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.talnetec.common.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettleMentDataSounce : PageKeyedDataSource<Int, Result>(){

    /**
     * Built on first use from RetrofitClient's shared instance, so no request is made until a load
     * runs.
     */
    private val userGuideService by lazy { RetrofitClient.getInstance().create(UserGuideService::class.java)}

    // set when the first page is not full, so no further pages are requested
    private var initOnly = false

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Result>
    ) {
        val data = JsonObject()
        userGuideService.getSettleMent(data,  1,10).enqueue(object : Callback<SettlementUserGuide> {

            override fun onFailure(call: Call<SettlementUserGuide>, t: Throwable) {
                // A failed request is only logged, and no result is passed to the callback.
                Log.e("LiveRoomError", t.toString())
            }

            override fun onResponse(
                call: Call<SettlementUserGuide>,
                response: Response<SettlementUserGuide>
            ) {
                // If the body or its data is missing, a toast is shown and the method returns
                // without calling the callback.
                if(response.body()?.data== null){
                    ToastUtils.showShort("未查询到用户结算单")
                    return
                }
                // For example, a first page of 7 rows sets the flag, and loadAfter then returns at
                // once.
                if (response.body()!!.data.resultList.size < 10) {
                    initOnly = true
                }
                if (response.body() != null) {
                    // A null previous key together with next key 2 means Paging asks only for
                    // later pages.
                    callback.onResult(response.body()!!.data.resultList, null, 2)
                }
            }

        })

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Result>) {
        if (initOnly) {
            return
        }
        val page = params.key
        val data = JsonObject()
        userGuideService.getSettleMent(data,page,10).enqueue(object : Callback<SettlementUserGuide> {
            override fun onFailure(call: Call<SettlementUserGuide>, t: Throwable) {
                Log.e("LiveRoomError", t.toString())
            }

            override fun onResponse(
                call: Call<SettlementUserGuide>,
                response: Response<SettlementUserGuide>
            ) {
                if (response.body() != null) {
                    // For example, key 3 fetches page 3 and offers 4 as the next key.
                    callback.onResult(response.body()!!.data.resultList, page + 1)
                }
            }
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Result>) {
    }
}
