/*
 * Pages the user's own coupons from one of two backends, chosen by `type`: "main" uses
 * `CouponService`, any other value uses `CommunityCouPonService`. Both send the same JSON body and
 * ask for 10 items per page. `loadInitial` fetches page 1 and gives 2 as the next key, and
 * `loadAfter` fetches `params.key` and passes `key + 1` on. The shared `initOnly` flag is set by
 * `loadInitial` when the first page is short, and it stops every later `loadAfter` request. Only
 * forward paging is done, since `loadBefore` is empty.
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

/**
 * A `status` of 0 means no status filter; any other value is sent as the "status" field.
 */
class CouponMineDataSouse(var status: Int, var type: String) : PageKeyedDataSource<Int, CouPon>() {

    // set when the first page is shorter than a full page, so no further pages are requested
    private var initOnly = false

    /**
     * Both services are built lazily, so only the one matching `type` is actually created.
     */
    private val communityCouPonService: CommunityCouPonService by lazy { CommunityClient.instance.create(CommunityCouPonService::class.java) }
    private val maincouPonService: CouponService by lazy { RetrofitClient.getInstance().create(CouponService::class.java) }
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CouPon>) {
        val json = JsonObject()
        // With status 0 the body stays `{}` and the server gets no filter.
        if (status != 0) json.addProperty("status", status)

        if (type == "main")
            maincouPonService.getMineCouPons(json, 1, 10).enqueue(object : Callback<CouponBean> {
                override fun onFailure(call: Call<CouponBean>, t: Throwable) {
                }

                override fun onResponse(call: Call<CouponBean>, response: Response<CouponBean>) {
                    if (response.body() != null)
                        if (response.body()!!.data != null)
                            // On the main branch an empty list reaches neither the bus nor the
                            // callback.
                            if (response.body()!!.data!!.resultList.isNotEmpty()) {
                                // Posts 1 on the "coupon" bus only when the main list has at least
                                // one coupon (posted: the answer may arrive off the main thread).
                                LiveDatabus.getInstance().with("coupon", Int::class.java).postValue(1)
                                // A page shorter than 10 is treated as the last one, e.g. 7
                                // coupons sets `initOnly`.
                                if (response.body()!!.data!!.resultList.size < 10)
                                    initOnly = true
                                // Arguments are data, previous key 0 (unused, since `loadBefore`
                                // does nothing) and next key 2, which the paging library passes to
                                // `loadAfter`.
                                callback.onResult(response.body()!!.data!!.resultList, 0, 2)
                            }

                }
            })
        else
            communityCouPonService.getMineCouPons(json, 1, 10).enqueue(object : Callback<CouponBean> {
                override fun onFailure(call: Call<CouponBean>, t: Throwable) {
                }

                override fun onResponse(call: Call<CouponBean>, response: Response<CouponBean>) {
                    if (response.body() != null)
                        // Unlike the main branch, this one delivers even an empty list and posts
                        // nothing on the "coupon" bus.
                        if (response.body()!!.data != null) {
                            if (response.body()!!.data!!.resultList.size < 10)
                                initOnly = true
                            callback.onResult(response.body()!!.data!!.resultList, 0, 2)
                        }

                }
            })

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CouPon>) {

        // Once the first page came back short, no further page is requested.
        if (initOnly == false) {
            val page = params.key
            val json = JsonObject()
            if (status != 0) json.addProperty("status", status)

            if (type == "main")
                maincouPonService.getMineCouPons(json, page, 10).enqueue(object : Callback<CouponBean> {
                    override fun onFailure(call: Call<CouponBean>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<CouponBean>, response: Response<CouponBean>) {
                        if (response.body() != null)
                            // The key advances by one per page, e.g. page 2 yields next key 3;
                            // later pages are not checked for shortness.
                            callback.onResult(response.body()!!.data!!.resultList, page + 1)
                    }
                })
            else
                communityCouPonService.getMineCouPons(json, page, 10).enqueue(object : Callback<CouponBean> {
                    override fun onFailure(call: Call<CouponBean>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<CouponBean>, response: Response<CouponBean>) {
                        if (response.body() != null)
                            callback.onResult(response.body()!!.data!!.resultList, page + 1)
                    }
                })
        }
    }

    /**
     * Earlier pages are never loaded; the list only grows forward from page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CouPon>) {
    }


}
