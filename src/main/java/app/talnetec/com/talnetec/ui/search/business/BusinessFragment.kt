/*
 * Shows merchant search results in a paged list. initView sets up the RecyclerView and refresh
 * layout, then applies any "searchData" argument. setSearchData, pull-to-refresh and load-more
 * each reset or advance mPage and call loadBuss, which asks BusinessViewModel for that page and
 * attaches observer. The observer replaces or appends rows depending on mPage and updates the
 * refresh layout's header and footer state.
 */
package app.talnetec.com.talnetec.ui.search.business

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.business.adapter.CommBusinessItemAdapter
import app.talnetec.com.talnetec.ui.search.commodity.CommodityAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.talnetec.base.base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BusinessFragment :
    BaseFragment<BusinessViewModel,
            ViewDataBinding>() {

    /**
     * Set only in initView, and only when arguments exist; until then setSearchData stores the
     * text and resets the page but loads nothing.
     */
    private var isInit = false
    private var businessAdapter = CommBusinessItemAdapter()
    private var commodity = CommodityAdapter()
    /**
     * 1-based page number: 1 makes the observer replace the list, and any higher value makes it
     * append.
     */
    private var mPage: Int = 1
    private var searchData: String = ""


    companion object {
        fun newInstance(position: Int) =
            BusinessFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_content)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = businessAdapter


        arguments?.let {
            // A missing "searchData" argument keeps the text already stored.
            searchData = it.getString("searchData") ?: searchData
            LogUtils.e("initView : $searchData");
            isInit = true
            setSearchData(searchData)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { //刷新
                mPage = 1
                loadBuss(searchData)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            //加载
            mPage++
            loadBuss(searchData)
        }

    }

    fun setSearchData(searchContent: String) {
        this.searchData = searchContent
        mPage = 1
        if (!isInit) return
        // Blank or whitespace-only text is not searched, but it has already replaced searchData
        // and reset mPage above.
        if (StringUtils.isTrimEmpty(searchContent)) return
        loadBuss(searchContent)
    }


    private fun loadBuss(searchContent: String) {
        // The view model returns the same LiveData on every call, so observing again with this
        // observer and owner registers it only once, and each later page arrives as a new value on
        // it; the fixed 1 is passed as the search type.
        viewModel.searchBusiness(
            true,
            searchContent,
            1,
            pageNo = mPage
        ).observe(this, observer)
    }

    val observer = object : Observer<ListData<HomeMerchantBean>> {
        override fun onChanged(data: ListData<HomeMerchantBean>) {
            LogUtils.e("111111111111 ${data.toString()}");
            // A totalPage of 0 counts as no results: load-more is locked, refresh stops and the
            // empty view shows, while the adapter keeps whatever rows it already held.
            if (data.totalPage == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                showEmpty()
                return
            }
            val resultList = data.resultList
            // Example: after two load-mores mPage is 3, so the new rows are appended; after a
            // refresh or a new search mPage is 1 and the list is replaced.
            if (mPage > 1) {
                businessAdapter.addData(resultList)
            } else {
                businessAdapter.setNewInstance(resultList)
            }
            // On the last page, for example currentPage 4 of totalPage 4, load-more is closed for
            // good; otherwise the header or footer is closed and load-more is re-enabled for the
            // next mPage++.
            if (data.currentPage == data.totalPage) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMoreWithNoMoreData()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .closeHeaderOrFooter()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(false)
            }
        }

    }

    override fun onRetryBtnClick() {

    }

    override fun layoutId(): Int {
        return R.layout.fragment_bussiness
    }

}
