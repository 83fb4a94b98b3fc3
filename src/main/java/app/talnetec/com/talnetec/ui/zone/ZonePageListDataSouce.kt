/*
 * Loads zone posts page by page from FileService.getZoonData through Retrofit, 10 per page, with
 * the page number as the key. loadInitial asks for page 1 and hands back 2 as the next key, and
 * loadAfter asks for its key and hands back key + 1. initOnly is set when the first page comes
 * back short, and it then stops loadAfter from sending any request. loadBefore does nothing.
 */
package app.talnetec.com.talnetec.ui.zone

import android.util.Log

import androidx.paging.PageKeyedDataSource

import app.talnetec.com.talnetec.network.api.FileService
import app.talnetec.com.talnetec.network.client.LiveClicent

import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.network.ExceptionHandle

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZonePageListDataSouce : PageKeyedDataSource<Int, Data>() {
    /**
     * Created from the LiveClicent singleton on the first load, then reused for later pages.
     */
    private val liveService: FileService by lazy {
        LiveClicent.getInstance().create(FileService::class.java)
    }
    private var initOnly = false
    /**
     * Always fetches 10 items for page 1. A failure is shown as a toast; the callback is not
     * called and the list stays empty.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Data>) {
        // The request body is an empty JSON object, and paging goes only through the page and size
        // arguments.
        val para=com.google.gson.JsonObject()

        liveService?.getZoonData(para,1,10)?.enqueue(object : Callback<ZoonData> {
            override fun onFailure(call: Call<ZoonData>, t: Throwable) {
                Log.e("LiveRoomError",t.toString())
                ToastUtils.showShort(ExceptionHandle.handleException(t).msg)
            }

            override fun onResponse(call: Call<ZoonData>, response: Response<ZoonData>) {
                if (response.body()?.data==null){
                    ToastUtils.showShort("未查询到旅行图文列表")
                    return
                }
                // For example, 7 items on page 1 set initOnly. The 7 are still delivered, but no
                // page 2 is ever requested.
                if (response!!.body()!!.data.size < 10) {
                    initOnly = true
                }
                if (response.body() != null)
                    // A null previous key tells paging there is nothing before page 1, so
                    // loadBefore is not called.
                    callback.onResult(response.body()!!.data, null, 2)
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Data>) {
        // While initOnly is true the callback is never invoked. A short or empty later page does
        // not set initOnly, and the next key is still page + 1.
        if (initOnly.not()) {
            val data=com.google.gson.JsonObject()
            val page = params.key
            liveService?.getZoonData(data,page,10)?.enqueue(object : Callback<ZoonData> {
                override fun onFailure(call: Call<ZoonData>, t: Throwable) {
                    Log.e("LiveRoomError",t.toString())
                    ToastUtils.showShort(ExceptionHandle.handleException(t).msg)
                }

                override fun onResponse(call: Call<ZoonData>, response: Response<ZoonData>) {
                    if (response.body() != null)
                        // For example, key 2 requests page 2 and hands back 3.
                        callback.onResult(response.body()!!.data, page + 1)
                }
            })
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Data>) {
    }
}
