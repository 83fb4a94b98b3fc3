/*
 * Loads product search results page by page for the Paging library. Each request sends a JSON body
 * holding the keyword and company id, asks the service for a page number with a page size of 10,
 * and runs asynchronously through Retrofit's enqueue. loadInitial always fetches page 1 and hands
 * back 2 as the next key; loadAfter fetches whatever key it is given and hands back key + 1. The
 * initOnly flag is shared by both loaders: it is set when the first page comes back short, and
 * after that loadAfter sends no request. Backward paging does nothing.
 */
package app.talnetec.com.talnetec.ui.community.serch

import android.util.Log
import androidx.paging.PageKeyedDataSource
import app.talnetec.com.talnetec.network.api.Community.CommunityProductService
import app.talnetec.com.talnetec.network.client.CommunityClient
import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.SerchProduct
import com.belvetia.community.android.bean.SerchResult
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunityProductSerchDataSouce(var serchName: String, var companyId: Long) :
    PageKeyedDataSource<Int, SerchProduct>() {

    /**
     * Created once, on the first load, from the CommunityClient instance, and then reused by every
     * later page request of this source.
     */
    private val productService: CommunityProductService by lazy {
        CommunityClient.getInstance().create(CommunityProductService::class.java)
    }

    //只加載一頁
    private var initOnly = false


    /**
     * Ignores params.requestedLoadSize and always requests page 1 with 10 items, whatever initial
     * size the list config asks for.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SerchProduct>
    ) {

        // Only serchName and companyId vary between searches; the other fields are fixed and
        // repeated in loadAfter.
        val body = JsonObject().apply {
            addProperty("keyword", serchName)
            addProperty("type", 2)
            addProperty("companyId", companyId)
            addProperty("from", "wx")
            addProperty("communityId", "")
        }

        productService.getSerchProducts(body, 1, 10).enqueue(object : Callback<SerchResult> {
            override fun onFailure(call: Call<SerchResult>, t: Throwable) {
                Log.e("LiveRoomError", t.toString())
            }

            override fun onResponse(call: Call<SerchResult>, response: Response<SerchResult>) {
                val body = response.body()
                if (body != null) {

                    // An empty result still reaches callback.onResult, so the list is cleared as
                    // well as the toast being shown.
                    if (body.data.resultList.isEmpty()) {
                        ToastUtils.showShort("未查询到该商品")
                    }

                    // A page shorter than the page size means there is nothing more to fetch. For
                    // example, 7 results set initOnly, so loadAfter(2) sends nothing; exactly 10
                    // results keep paging on.
                    if (body.data.resultList.size < 10) {
                        initOnly = true
                    }
                    // page 1 is already loaded here, so the next page is 2
                    callback.onResult(body.data.resultList, null, 2)
                }
            }


        })
    }

    /**
     * params.key is the next key from the previous onResult: 2 after the initial load, then 3, 4
     * and so on.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SerchProduct>) {
        if (!initOnly) {
            val page = params.key

            // Same body as the initial load; only the page number in the call differs.
            val body = JsonObject().apply {
                addProperty("keyword", serchName)
                addProperty("type", 2)
                addProperty("companyId", companyId)
                addProperty("from", "wx")
                addProperty("communityId", "")
            }

            productService.getSerchProducts(body, page, 10).enqueue(object : Callback<SerchResult> {
                override fun onFailure(call: Call<SerchResult>, t: Throwable) {
                    Log.e("LiveRoomError", t.toString())
                }

                override fun onResponse(call: Call<SerchResult>, response: Response<SerchResult>) {
                    val body = response.body()
                    if (body != null) {
                        // Passes page + 1 as the following key. For example, page 3 yields key 4.
                        callback.onResult(body.data.resultList, page + 1)
                    }
                }


            })

        }
    }

    /**
     * 上一页不用传
     *
     * @param params
     * @param callback
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SerchProduct>) {

    }
}
