/*
 * Supplies Paging with a list of live rooms for one column, using page numbers as keys. Every load
 * sends the column id as a JSON body plus the page and size. It hands back the response data, or
 * an empty list when the body is missing or the call fails.
 */
package app.talnetec.com.talnetec.ui.live.adapter

import android.util.Log
import androidx.paging.PageKeyedDataSource
import app.talnetec.com.talnetec.network.api.live.LiveService
import app.talnetec.com.talnetec.network.client.LiveClicent
import app.talnetec.com.talnetec.ui.live.Data
import app.talnetec.com.talnetec.ui.live.LiveRoomPageResponse
import com.google.gson.JsonObject
import com.talnetec.base.livedatabus.LiveDatabus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Live rooms of one column (typeId, the column at position in the type grid), paged by page
 * number from 1. The first page's room count is posted on LiveDatabus "getLiveRoom".
 */
class LiveRoomDataSouce(val typeId: Int, val position: Int) : PageKeyedDataSource<Int, Data>() {
    private val liveService: LiveService by lazy {
        LiveClicent.instance.create(LiveService::class.java)
    }

    private fun load(page: Int, size: Int, result: (List<Data>) -> Unit) {
        val body = JsonObject()
        body.addProperty("columnId", typeId)
        liveService.getLiveRoomByType(body, page, size).enqueue(object : Callback<LiveRoomPageResponse> {
            override fun onResponse(call: Call<LiveRoomPageResponse>, response: Response<LiveRoomPageResponse>) {
                result(response.body()?.data ?: arrayListOf())
            }

            override fun onFailure(call: Call<LiveRoomPageResponse>, t: Throwable) {
                Log.e("LiveRoomError", t.toString())
                result(arrayListOf())
            }
        })
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Data>) {
        load(1, params.requestedLoadSize) {
            // There is no previous key and the next key is 2. The posted count lets observers of
            // "getLiveRoom" react to how many rooms the first page held, 0 included.
            callback.onResult(it, null, 2)
            LiveDatabus.getInstance().with("getLiveRoom", Int::class.java).postValue(it.size)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Data>) {
        load(params.key, params.requestedLoadSize) {
            // An empty page stops paging: page 3 returning 0 rooms gives key null, while page 3
            // returning 10 rooms gives key 4.
            callback.onResult(it, if (it.isEmpty()) null else params.key + 1)
        }
    }

    /**
     * Loading only moves forward from page 1, so nothing comes before it.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Data>) {}
}
