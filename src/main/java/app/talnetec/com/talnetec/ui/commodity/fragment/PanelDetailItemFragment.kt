/*
 * Shows one panel's merchant items in a two-column grid and pages in more of them through pull-up
 * load-more, with pull-to-refresh turned off. initView builds the refresh layout, grid and
 * adapter, then loads the first page only when mOsId is not -1. Each load-more raises mPage and
 * calls getData, which hands the view model's result to the shared observer. The observer replaces
 * the list on page 1 and appends on later pages, then either ends this load or stops further
 * loading. mAdapter is lateinit, so initView must run before any result reaches the observer.
 */
package app.talnetec.com.talnetec.ui.commodity.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.CommodityViewModel
import app.talnetec.com.talnetec.ui.commodity.adapter.PanelDetailItemAdapter
import app.talnetec.com.talnetec.ui.home.adapter.GlwGridLayoutManager
import com.talnetec.base.base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/** The system's no-argument form (a restored page, which the host drops) has no panel and skips the first load. */
class PanelDetailItemFragment(
        var panelId: Int = 0,
        var mOsId: Int = -1
) : BaseFragment<CommodityViewModel, ViewDataBinding>() {

    lateinit var mAdapter: PanelDetailItemAdapter
    /**
     * The page number sent with each request. It starts at 1 and only goes up, once per load-more.
     */
    private var mPage = 1

    /**
     * getData passes this same observer object on every call.
     */
    val observer: Observer<ListData<HomeMerchantBean>> =
            Observer<ListData<HomeMerchantBean>> {
                // For example, when mPage is 1 the adapter's items are replaced; when mPage is 3
                // the new items go after the ones already shown.
                if (mPage == 1) {
                    mAdapter.setNewInstance(it.resultList)
                } else {
                    mAdapter.addData(it.resultList)
                }

                // Either the last page or an empty page stops further load-more requests; any
                // other page ends this load, so the next one can be asked for.
                if (it.currentPage != it.totalPage && it.resultList.size != 0) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
                // For example, currentPage 2 of totalPage 3 with 10 items only ends this load,
                // while currentPage 3 of 3 closes load-more for good.
                if (it.currentPage == it.totalPage) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .finishLoadMoreWithNoMoreData()
                }
                if (it.resultList.size == 0) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .finishLoadMoreWithNoMoreData()
                }
            }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setEnableLoadMore(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setEnableRefresh(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setOnLoadMoreListener(
                        object : OnLoadMoreListener {
                            override fun onLoadMore(it: RefreshLayout) {
                                // The page is raised before getData, so the request asks for the
                                // page after the one already shown.
                                mPage++
                                getData()
                            }
                        })
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        val layoutManager = GlwGridLayoutManager(context, 2)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager as RecyclerView.LayoutManager?
        mAdapter = PanelDetailItemAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // With the default of -1 no first page is requested here, though load-more stays enabled.
        if (mOsId != -1) {
            getData()
        }
    }

    private fun getData() {
        // The result is observed with this fragment as lifecycle owner, so updates are only
        // delivered while the fragment is active.
        viewModel.getMerchantBean(true, panelId, mOsId, mPage)
                .observe(this, observer)
    }

    override fun onRetryBtnClick() {
        TODO("not implemented")
    }

    /**
     * initView looks up refreshLayout and recyclerView by id, so this layout has to contain both
     * views.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_base
    }
}
