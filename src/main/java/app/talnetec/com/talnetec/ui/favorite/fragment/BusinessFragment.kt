/*
 * Shows one paged favorite list and uses the "position" argument to pick an adapter: position 1
 * gets the business adapter and any other value gets the product adapter. A pull-to-refresh resets
 * page to 1 and a load-more adds one to it. Each load asks FavoriteViewModel for that page and
 * sends the result to one shared observer. The observer replaces the list on page 1 and appends to
 * it on later pages. It then ends the refresh and load-more spinners, and blocks further loading
 * once the last page has arrived.
 */
package app.talnetec.com.talnetec.ui.favorite.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.favorite.FavoriteViewModel
import app.talnetec.com.talnetec.ui.favorite.adapter.FavoriteBusinessItemAdapter
import app.talnetec.com.talnetec.ui.favorite.adapter.FavoriteProductItemAdapter
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseFragment
import kotlinx.android.synthetic.main.base_refresh_and_load.*

class BusinessFragment : BaseFragment<FavoriteViewModel, ViewDataBinding>() {

    companion object {
        fun newInstance(position: Int): BusinessFragment {
            return BusinessFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
        }
    }

    override fun layoutId() = R.layout.base_refresh_and_load


    // The default of 1 means that, without arguments, the fragment uses the business adapter.
    private var position = 1
    private var page = 1

    private val mAdapterProduct = FavoriteProductItemAdapter()
    private val mAdapter = FavoriteBusinessItemAdapter()


    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            position = requireArguments().getInt("position")
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        if (position == 1) {
            recyclerView.adapter = mAdapter
        } else {
            recyclerView.adapter = mAdapterProduct
        }


        // The page is raised before the request because the observer reads page to decide whether
        // to append or replace.
        refreshLayout.setOnLoadMoreListener {
            page++
            loadData()
        }

        refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }

        setLoadSir(refreshLayout)

        initData()
    }

    private fun initData() {
        LogUtils.e("position $position")
        loadData()
    }

    private fun loadData() {
        // Each load attaches the same observer, with this fragment as its lifecycle owner, to the
        // LiveData returned for the requested page.
        viewModel.getFavoriteList(true, position, page).observe(this, observer)
    }

    private val observer = object : Observer<ListData<FavoriteBean>> {
        override fun onChanged(data: ListData<FavoriteBean>) {
            val resultList = data.resultList
            if (position == 1) {
                if (page == 1) mAdapter.setNewInstance(resultList) else mAdapter.addData(resultList)
            } else {
                if (page == 1) mAdapterProduct.setNewInstance(resultList) else mAdapterProduct.addData(resultList)
            }

            // A totalPage of 0 means an empty result. For example, currentPage 3 with totalPage 3
            // also stops load-more, while currentPage 2 keeps it open.
            if (data.totalPage == 0 || data.currentPage == data.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.finishRefreshWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
            }
        }
    }

    fun getObserver(): Observer<ListData<FavoriteBean>> {
        return observer
    }

    override fun onRetryBtnClick() {
    }
}
