/*
 * Shows a panel's pages as a five-column grid of menu items. newInstance stores an id under
 * "osId". initView sets up the grid, then takes a page number from the arguments and, if none is
 * set yet, a list of panel pages. It fills the adapter with that list's results.
 */
package app.talnetec.com.talnetec.ui.newhome.fragment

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

import java.util.ArrayList

/**
 * 菜单头部标签
 */
class MenuGridFragment : BaseFragment<BaseViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.new_home_fragment_menu_grid
    }
    companion object {
        /**
         * Passes the id through the arguments bundle, so the system can rebuild the fragment with
         * the same id.
         */
        fun newInstance(osid: Int): Fragment {

            val fragment = MenuGridFragment()
            val bundle = Bundle()
            bundle.putSerializable("osId", osid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onRetryBtnClick() {

    }

    /**
     * Stays null until set on the property or read from the "listData" argument; nothing is shown
     * while it is null.
     */
    var mListData: ListData<HomePanelPage>? = null

    var page: Int = 0
    var data: ArrayList<HomePanelPage> = ArrayList<HomePanelPage>()


    var mAdapter = HomePanelPageItemAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.menu_recyclerview).layoutManager =
            GridLayoutManager(requireContext(), 5)
        requireView().findViewById<RecyclerView>(R.id.menu_recyclerview).adapter = mAdapter
        // A page restored by the system has only its arguments.
        arguments?.let { page = it.getInt("page", page); mListData = mListData ?: it.getSerializable("listData") as ListData<HomePanelPage>? }
        LogUtils.e("paga  = $page")
        if (mListData !== null) {
            val resultList = mListData!!.resultList
            if (page != 0) {
                mAdapter.setNewInstance(resultList)
            } else {
                mAdapter.setNewInstance(resultList)
            }
        }

    }

}
