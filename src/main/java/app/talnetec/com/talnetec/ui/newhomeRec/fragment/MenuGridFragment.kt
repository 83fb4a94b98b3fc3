/*
 * Shows HomePanelPage items in a five-column grid. The items come from mListData, which a caller
 * may set before the view is built. If mListData is still null, the items come from the "listData"
 * argument. newInstance stores its value only under "osId", while initView reads only "page" and
 * "listData" from the bundle.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelPage
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.home.adapter.HomePanelPageItemAdapter

import com.blankj.utilcode.util.LogUtils
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.base.BaseViewModel

class MenuGridFragment : BaseFragment<BaseViewModel, ViewDataBinding>() {

    companion object {
        fun newInstance(pageType: Int): Fragment {
            val fragment =
                MenuGridFragment()
            val bundle = Bundle()
            // The Int is boxed into a Serializable Integer when stored this way.
            bundle.putSerializable("osId", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun layoutId(): Int {
        return R.layout.new_home_fragment_menu_grid
    }


    override fun onRetryBtnClick() {
    }

    var mListData: ListData<HomePanelPage>? = null

    var data = ArrayList<HomePanelPage>()
    /**
     * Kept when "page" is missing from the arguments, because the current value is passed as the
     * default.
     */
    var page: Int = 0
    /**
     * Built with the fragment rather than the view, so the same adapter is attached again each
     * time initView runs.
     */
    var mAdapter = HomePanelPageItemAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.menu_recyclerview).layoutManager =
            GridLayoutManager(requireContext(), 5)
        requireView().findViewById<RecyclerView>(R.id.menu_recyclerview).adapter = mAdapter
        // A page restored by the system has only its arguments.
        arguments?.let { page = it.getInt("page", page); mListData = mListData ?: it.getSerializable("listData") as ListData<HomePanelPage>? }
        // Null until a caller (or the arguments) set it before the view is built; with null the grid stays empty.
        mListData?.let {
            // Both branches load the same list; page only decides whether a log line is written.
            if (page != 0) {
                LogUtils.e("paga  = " + page)
                mAdapter.setNewInstance(it.resultList)
            } else {
                mAdapter.setNewInstance(it.resultList)
            }
        }
    }
}
