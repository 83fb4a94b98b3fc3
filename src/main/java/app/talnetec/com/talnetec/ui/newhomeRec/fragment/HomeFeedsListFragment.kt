/*
 * Shows a vertical list of merchant items for the id kept under the "osId" argument. newInstance
 * puts the id in the bundle, and onAttach copies it into mOsId. updateArguments can change the
 * field and the bundle later. On each resume, onResume asks the view model for data with that id
 * and observes the result. The observer replaces the adapter's contents and closes load-more.
 * mAdapter is lateinit, so initView must have run before the observer first delivers data.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.fragment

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
import app.talnetec.com.talnetec.ui.home.demo.HomeRecomItemViewModel

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HomeFeedsListFragment :
    BaseFragment<HomeRecomItemViewModel, ViewDataBinding>() {

    /**
     * -1 means no id was given; onResume loads nothing while it holds this value.
     */
    private var mOsId = -1
    lateinit var mAdapter: HomeRecomItemFragmentAdapter

    override fun layoutId(): Int {
        return R.layout.fragment_base
    }

    override fun onRetryBtnClick() {
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            // Fragment arguments are kept when the system re-creates the fragment, so an id
            // written by updateArguments is read back here too.
            mOsId = bundle.getInt("osId", -1)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        // Pull-to-refresh is off and only load-more is on; the observer in onResume ends load-more
        // with no more data once the list arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
            }
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        mAdapter = HomeRecomItemFragmentAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

    }

    override fun onResume() {
        super.onResume()
        if (mOsId == -1) {
            return
        }
        // Runs on every resume with the current mOsId, so an id set by updateArguments takes
        // effect the next time the fragment resumes.
        viewModel.getMerchantBean(true, mOsId, 1)
            .observe(this@HomeFeedsListFragment, Observer<ListData<HomeMerchantBean>> { data ->
                LogUtils.e("initView osId 4444444444  " + data.resultList.size)
                // Replaces the whole list instead of appending, so each delivery shows only that
                // result's items.
                mAdapter.setNewInstance(data.resultList)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMoreWithNoMoreData()
            })

    }

    /**
     * Updates the field at once but does not reload; the bundle is only written when arguments
     * already exist.
     */
    fun updateArguments(pageType: Int) {
        LogUtils.e("updateArguments  $pageType")
        mOsId = pageType
        val bundle = arguments
        if (bundle != null) {
            bundle.putInt("osId", pageType)
        }
    }

    companion object {
        fun newInstance(
            pageType: Int
        ): Fragment {
            val fragment =
                HomeFeedsListFragment()
            val bundle = Bundle()
            bundle.putInt("osId", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
