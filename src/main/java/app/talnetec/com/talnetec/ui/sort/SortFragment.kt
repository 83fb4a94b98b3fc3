/*
 * Hosts the category screen: initView fits the toolbar under the immersive status bar, and
 * lazyLoadData asks SortViewModel for all root categories and observes the returned LiveData with
 * this fragment as lifecycle owner.
 */
package app.talnetec.com.talnetec.ui.sort

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding

import app.talnetec.com.talnetec.R

import com.talnetec.base.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar

class SortFragment : BaseFragment<SortViewModel, ViewDataBinding>(){

    override fun onRetryBtnClick() {
    }

    override fun layoutId(): Int {
        return R.layout.home_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The view!! assertion throws if the fragment's view does not exist yet.
        ImmersionBar.setTitleBar(this, view!!.findViewById(R.id.toolbar) as Toolbar?)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.getAllRootCategory(true).observe(this) {

        }

    }

    companion object{
        fun newInstance():SortFragment{
            return SortFragment()
        }
    }
}
