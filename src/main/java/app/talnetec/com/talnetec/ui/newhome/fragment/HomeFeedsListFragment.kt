/*
 * Shows one merchant feed as a two-column staggered grid with paged load-more. initView sets up
 * the views and requests the first page. Each load-more gesture raises the page counter and asks
 * the view model again. One shared observer either replaces the list (page 1) or appends to it,
 * then ends the load-more state.
 */
package app.talnetec.com.talnetec.ui.newhome.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.home.adapter.HomeRecomItemFragmentAdapter
import app.talnetec.com.talnetec.ui.home.demo.HomeRecomItemViewModel

import com.talnetec.base.base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * feeds 页面; the system's no-argument form (a restored page) has the id -1.
 */
class HomeFeedsListFragment(var mOsId:Int = -1) :
    BaseFragment<HomeRecomItemViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.new_home_fragment_feeds_list
    }

    override fun onRetryBtnClick() {

    }

    lateinit var mAdapter: HomeRecomItemFragmentAdapter
    /**
     * One-based page counter shared by loadData and the observer; the observer reads it to choose
     * between replacing and appending.
     */
    private var page = 1
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The page is raised before loadData, so the first pull-up after page 1 requests page 2.
        requireView().findViewById<SmartRefreshLayout>(R.id.itme_refresh_layout).setOnLoadMoreListener {
            page += 1
            loadData()
        }
        requireView().findViewById<RecyclerView>(R.id.child_recycler_view)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.child_recycler_view)
            .setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = HomeRecomItemFragmentAdapter()
        requireView().findViewById<RecyclerView>(R.id.child_recycler_view).adapter = mAdapter
        loadData()


    }

    private fun loadData() {
        // An id of -1 skips the request entirely, so a page without an id keeps an empty grid and
        // never ends load-more.
        if (mOsId != -1){
            viewModel.getMerchantBean(true, mOsId, page).observe(this, observer)
        }

    }

    val observer = object : Observer<ListData<HomeMerchantBean>> {
        override fun onChanged(data: ListData<HomeMerchantBean>) {
            if (page == 1) {
                mAdapter.setNewInstance(data.resultList)
                requireView().findViewById<SmartRefreshLayout>(R.id.itme_refresh_layout).finishLoadMore()

            } else {
                mAdapter.addData(data.resultList)
                requireView().findViewById<SmartRefreshLayout>(R.id.itme_refresh_layout).finishLoadMore()
            }
            // Either reaching the last page (currentPage equals totalPage, e.g. 3 of 3) or an
            // empty result turns off further load-more.
            if (data.currentPage == data.totalPage) {
                requireView().findViewById<SmartRefreshLayout>(R.id.itme_refresh_layout).finishLoadMoreWithNoMoreData()
            }
            if (data.resultList.size == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.itme_refresh_layout).finishLoadMoreWithNoMoreData()
            }
        }
    }


}
