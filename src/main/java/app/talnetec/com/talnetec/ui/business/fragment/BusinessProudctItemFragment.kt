package app.talnetec.com.talnetec.ui.business.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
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
    private val mAdapter =
        HomeRecomItemFragmentAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(RecyclerItemDecoration(ConvertUtils.dp2px(10f),0,0,0))    //设置间隔
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Load-more is enabled while pull-to-refresh is off, so the list only grows from the
        // bottom.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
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

    private fun loadData() {
        // Fixed query with arguments false, 5, 0 and 1; each emission replaces the adapter's data
        // instead of adding a page.
        viewModel.getMerchantListByCatId(false, 5, 0, 1).observe(this, Observer {
            //视图刷新
            mAdapter.setNewInstance(it.resultList)
        })

    }

}
