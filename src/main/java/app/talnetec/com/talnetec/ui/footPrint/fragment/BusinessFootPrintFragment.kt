/*
 * Shows a paged, pull-to-refresh list of favorites in one of two adapters, chosen once from the
 * "position" argument. Refresh resets page to 1 and load-more increments it. Both then call
 * loadData, which asks the view model for that page and attaches the shared observer. The observer
 * replaces the list on page 1 and appends on later pages. It then ends the refresh or load-more
 * spinner, flagging no more data once the last page has arrived.
 */
package app.talnetec.com.talnetec.ui.footPrint.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean
import app.talnetec.com.talnetec.ui.footPrint.FootPrintViewModel
import app.talnetec.com.talnetec.ui.footPrint.adapter.FootPrintBusinessItemAdapter
import app.talnetec.com.talnetec.ui.footPrint.adapter.FootPrintProductItemAdapter

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseFragment
import kotlinx.android.synthetic.main.base_refresh_and_load.view.*

class BusinessFootPrintFragment : BaseFragment<FootPrintViewModel, ViewDataBinding>() {

    // Defaults to 1, the business list, when no arguments are set; newInstance always sets it.
    private var position = 1
    private var page = 1
    private val mAdapterProduct = FootPrintProductItemAdapter()
    private val mAdapter = FootPrintBusinessItemAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // 页面接受的参数方法
        arguments?.let {
            position = requireArguments().getInt("position")
        }
        // position 为 1 显示商家，否则显示商品
        requireView().recyclerView.layoutManager = LinearLayoutManager(context)
        if (position == 1) {
            requireView().recyclerView.adapter = mAdapter
        } else {
            requireView().recyclerView.adapter = mAdapterProduct
        }
        requireView().refreshLayout.setOnLoadMoreListener {
            // The page is advanced before loading because the observer reads this field to decide
            // whether to replace or append.
            page += 1
            loadData()
        }
        requireView().refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
        setLoadSir(requireView().refreshLayout)
        initData()
    }

    private fun initData() {
        LogUtils.e("position $position")
        loadData()
    }

    override fun onRetryBtnClick() {
    }

    override fun layoutId(): Int {
        return R.layout.base_refresh_and_load
    }

    private fun loadData() {
        // Each call registers the same observer on the LiveData returned for this page; the first
        // argument is always passed as true.
        viewModel.getFavoriteList(true, position, page).observe(this, observer)
    }

    val observer = Observer<ListData<FavoriteBean>> {
        val resultList = it.resultList
        if (position == 1) {
            // Page 1 replaces the adapter's contents, so a refresh drops all previously loaded
            // pages; later pages append.
            if (page == 1) {
                mAdapter.setNewInstance(resultList)
            } else {
                mAdapter.addData(resultList)
            }
        } else {
            if (page == 1) {
                mAdapterProduct.setNewInstance(resultList)
            } else {
                mAdapterProduct.addData(resultList)
            }
        }
        // A totalPage of 0 means an empty result. For example, currentPage 3 of totalPage 3
        // disables further load-more, while 2 of 3 keeps it enabled.
        if (it.totalPage == 0 || it.currentPage == it.totalPage) {
            requireView().refreshLayout.finishLoadMoreWithNoMoreData()
            requireView().refreshLayout.finishRefreshWithNoMoreData()
        } else {
            requireView().refreshLayout.finishLoadMore()
            requireView().refreshLayout.finishRefresh()
        }
    }

    companion object {
        /**
         * Stores position in the arguments, where 1 selects the business list and any other value
         * selects the product list.
         */
        fun newInstance(position: Int): BusinessFootPrintFragment {
            val fragment = BusinessFootPrintFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }
}
