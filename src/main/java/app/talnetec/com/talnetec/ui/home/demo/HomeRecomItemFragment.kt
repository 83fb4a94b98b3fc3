/*
 * Shows one panel page's merchant list in a RecyclerView. The page id arrives through
 * updateArguments, which sets the field and the arguments bundle. onAttach reads the id back from
 * the bundle, and initView then asks the view model for page 1 of that panel's merchants and
 * pushes each result into the adapter.
 */
package app.talnetec.com.talnetec.ui.home.demo

import android.content.Context
import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.home.adapter.HomeRecomItemFragmentAdapter

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseFragment

class HomeRecomItemFragment() : BaseFragment<HomeRecomItemViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.base_load_more

    override fun onRetryBtnClick() {
        TODO("not implemented")
    }

    lateinit var mAdapter: HomeRecomItemFragmentAdapter
    /**
     * Stays -1 until an id arrives, and initView skips loading while it is still -1.
     */
    private var mOsId = -1

    companion object {
        fun newInstance(): Fragment {
            // An empty bundle is attached here so that updateArguments always has a bundle to
            // write into before the fragment attaches.
            return HomeRecomItemFragment().apply { arguments = Bundle() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Reading the id from the bundle keeps it when the fragment is recreated from saved
            // state, since arguments are restored with the fragment.
            mOsId = it.getInt("osId", -1)
            LogUtils.e("initView osId 11111111111  $mOsId")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        mAdapter = HomeRecomItemFragmentAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter


        LogUtils.e("initView osId 22222222222222222  $mOsId")
        if (mOsId != -1) {
            // refresh is true and merchant page 1 is always requested. Each posted value replaces
            // the adapter's whole list, not appends to it.
            viewModel.getMerchantBean(true, mOsId, 1).observe(this, object : Observer<ListData<HomeMerchantBean>> {
                override fun onChanged(it: ListData<HomeMerchantBean>) {
                    LogUtils.e("initView osId 4444444444  " + it.resultList.size)
                    mAdapter.setNewInstance(it.resultList)
                }
            })
        }
    }

    fun updateArguments(pageType: Int) {
        LogUtils.e("updateArguments  $pageType")
        mOsId = pageType
        arguments?.let {
            it.putInt("osId", pageType)
        }
    }

}
