/*
 * Shows a vertically scrolling, paged list of merchants fetched from BusinessViewModel, with
 * pull-to-refresh turned off and load-more turned on. initView sets up the list and refresh layout
 * and loads page 1. Each load-more gesture increments page and loads again. A single shared
 * observer merges every answer into the adapter and tells the refresh layout whether more pages
 * remain.
 */
package app.talnetec.com.talnetec.ui.business.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.business.BusinessViewModel
import app.talnetec.com.talnetec.ui.home.adapter.HomeRecomItemFragmentAdapter

import com.blankj.utilcode.util.ConvertUtils
import com.talnetec.base.base.BaseFragment
import com.talnetec.common.recyclerview.RecyclerItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BusinessProudctItemFragment : BaseFragment<BusinessViewModel, ViewDataBinding>() {
    companion object{
        fun newInstance() :BusinessProudctItemFragment{
            return BusinessProudctItemFragment()
        }

    }
    private var isRefresh: Boolean = false
    /**
     * The page that loadData requests. It starts at 1 and only grows, since refresh is disabled
     * and nothing resets it.
     */
    private var page = 1
    private val mAdapter =
        HomeRecomItemFragmentAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The 10 dp gap is converted to pixels and is the only non-zero spacing value passed.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(RecyclerItemDecoration(ConvertUtils.dp2px(10f),0,0,0))    //设置间隔
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // page is raised before loadData runs, so the first load-more gesture fetches page 2.
            page++
            loadData()
        }
        loadData()
    }

    override fun layoutId(): Int {
        return R.layout.base_refresh_and_load
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun onRetryBtnClick() {

    }

    /** Page 1 replaces the adapter's data, a later page is added to it; the last page ends load-more. */
    private val observer = Observer<ListData<HomeMerchantBean>> {
        //视图刷新
        if (it.currentPage == 1) mAdapter.setNewInstance(it.resultList) else mAdapter.addData(it.resultList)
        // For example, with totalPage 3, pages 1 and 2 call finishLoadMore and page 3 switches to
        // no-more-data. A totalPage of 0 also ends loading at page 1.
        if (it.currentPage >= it.totalPage) requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        else requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    private fun loadData() {
        // Panel 5, category 0, at the current page; the view model answers each page on one
        // LiveData, so the same observer is registered once.
        viewModel.getMerchantListByCatId(false, 5, 0, page).observe(this, observer)

    }

}
