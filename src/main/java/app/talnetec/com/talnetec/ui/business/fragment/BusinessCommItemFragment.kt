/*
 * Shows a two-column grid of commodity products for one category, loaded page by page through
 * BusinessViewModel.getPanelProduct. Pull-to-refresh resets page to 1 and load-more increments it,
 * and both then call loadData. The result reaches mObserver, which replaces the adapter contents
 * on page 1 and appends them on later pages. mObserver also ends the refresh or load-more
 * animation and marks the list exhausted on the last page. Nothing loads while catId is still -1.
 */
package app.talnetec.com.talnetec.ui.business.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.business.BusinessViewModel
import app.talnetec.com.talnetec.ui.business.adapter.CommItemAdapter
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.home.adapter.GlwGridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.talnetec.base.base.BaseFragment
import com.talnetec.common.recyclerview.RecyclerItemDecoration

import kotlinx.android.synthetic.main.base_refresh_and_load.*

class BusinessCommItemFragment : BaseFragment<BusinessViewModel, ViewDataBinding>() {

    private var resultData: ListData<CommodityProductInfo>? = null
    private var isRefresh: Boolean = false
    private var merchantPage = 1
    private var mPanelPageId = -1
    private val mAdapter = CommItemAdapter()
    private var catId = -1
    private var mProductId = -1
    // page is the only page number sent to the view model, and mObserver reads it to choose
    // between replace and append, so it must be set before loadData runs.
    private var page =1;

    override fun layoutId(): Int = R.layout.base_refresh_and_load


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerView.layoutManager = GlwGridLayoutManager(context, 2);
        recyclerView.addItemDecoration(RecyclerItemDecoration(ConvertUtils.dp2px(10f),ConvertUtils.dp2px(10f),ConvertUtils.dp2px(10f),0))
        recyclerView.adapter = mAdapter
        if (arguments != null) {
            // This key holds the position passed to newInstance, and getInt yields 0 if a key is
            // absent from the bundle.
            mProductId = requireArguments().getInt("mProductId")
            catId = requireArguments().getInt("catId")

        }
        refreshLayout.setOnLoadMoreListener{
            page++
            loadData();
        }
        refreshLayout.setOnRefreshListener {
            page=1;
            loadData()
        }
        initRefreshView()
        loadData();
    }


    override fun onRetryBtnClick() {
        merchantPage = 1
        isRefresh = false
        loadData()
    }

    private fun initRefreshView() {
    }



    private fun loadData() {
        // catId stays -1 when no arguments were set, so no request is made.
        if (catId == -1) {
            return
        }
        // Each call observes the LiveData returned for this request with the same shared observer.
        viewModel.getPanelProduct(true, mProductId, catId, page)
            .observe(this, mObserver);
    }


    private val mObserver = Observer<ListData<CommodityProductInfo>> {
        if (page==1) {
            mAdapter.setNewInstance(it.resultList)
        }else {
            mAdapter.addData(it.resultList)
        }
        // For example, currentPage 3 with totalPage 3, or totalPage 0 for an empty result,
        // disables further load-more, and any other pair just stops both indicators.
        if (it.totalPage == 0 || it.currentPage == it.totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

    }

    companion object {
        fun newInstance(position: Int, catId: Int): BusinessCommItemFragment {
            val fragment = BusinessCommItemFragment()
            val bundle = Bundle()
            // position is stored under the key that initView reads into mProductId.
            bundle.putInt("mProductId", position)
            bundle.putInt("catId", catId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
