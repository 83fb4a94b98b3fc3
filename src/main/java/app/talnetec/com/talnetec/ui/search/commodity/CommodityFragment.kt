/*
 * Shows paged commodity search results in a pull-to-refresh list backed by CommodityAdapter.
 * Search text arrives either through the "searchData" argument or through setSearchData, but
 * requests only start after initView has set isInit. Refresh resets to page 1 and load-more
 * advances mPage. Each load observes a LiveData from the view model with one shared observer,
 * which replaces or appends rows depending on mPage.
 */
package app.talnetec.com.talnetec.ui.search.commodity

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.search.business.BusinessViewModel

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.talnetec.base.base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CommodityFragment : BaseFragment<BusinessViewModel, ViewDataBinding>() {
    private  var commodity = CommodityAdapter()
    private var mPage = 1

    private var searchData ="";

    /**
     * This stays false until initView runs, so setSearchData calls made earlier only store the
     * text and reset the page for the first load.
     */
    private var isInit = false


    companion object{
        fun newInstance(position:Int):CommodityFragment{
            val fragment = CommodityFragment()
            val bundle = Bundle()
            bundle.putInt("position",position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_bussiness
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(context)
        commodity = CommodityAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = commodity
        // Fragments built through newInstance always have arguments, so they always take this
        // first-load path.
        if (arguments!=null){
            // A missing "searchData" argument keeps the text already stored by setSearchData.
            searchData = requireArguments().getString("searchData") ?: searchData
            LogUtils.e("initView : $searchData")
            isInit = true
            setSearchData(searchData)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mPage = 1
            loadComm(searchData)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            mPage++
            loadComm(searchData)
        }

    }

    override fun onRetryBtnClick() {

    }

    fun setSearchData(searchContent:String){
        mPage = 1
       this.searchData = searchContent
        if (!isInit){
            return
        }

        // Blank or whitespace-only text triggers no request, leaving the current rows shown.
        if (StringUtils.isTrimEmpty(searchContent)) {

            return
        }
        loadComm(searchContent)
    }

    private fun loadComm(searchContent:String){
        // Each call observes whatever LiveData searchCommodity returns, using the shared observer
        // with this fragment as lifecycle owner.
        viewModel.searchCommodity(true,searchContent,2,null,null,mPage).observe(this,observer)

    }

    val observer = Observer<ListData<CommodityProductInfo>>{
        LogUtils.e("111111111111 $it")
        // A totalPage of 0 means no results: loading stops and the empty view shows, but existing
        // rows are not cleared here.
        if (it.totalPage == 0) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true);//没有数据
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            showEmpty()
            return@Observer
        }


        // This uses the fragment's mPage at delivery time, not the response's page: page 1
        // replaces the list and later pages append to it.
        if (mPage > 1) {
            commodity.addData(it.resultList)
        } else {
            commodity.setNewInstance(it.resultList)
        }
        // For example, currentPage 3 of totalPage 3 ends loading for good, while 2 of 3 closes the
        // spinner and re-enables load-more, undoing an earlier setNoMoreData(true).
        if (it.currentPage == it.totalPage) {
            // 将不会再次触发加载更多事件
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData();
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData();

        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter();
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false);//使用全部加载结束之后，可以重置状态

        }

    }
}
