/*
 * Shows one panel's home page: a rotating banner, a horizontal strip of extension products and a
 * two-column grid of all products, each filled from CommodityViewModel. newInstance stores the
 * panel id in the fragment arguments, and initView reads it back. initView then wires the three
 * views to their adapters and calls loadData. loadData observes three LiveData results and hands
 * each one to its view. The banner must be set up before loadData runs, because the banner
 * observer writes into the lateinit pager.
 */
package app.talnetec.com.talnetec.ui.business.fragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.ui.business.adapter.CommItemAdapter
import app.talnetec.com.talnetec.ui.commodity.CommodityViewModel
import app.talnetec.com.talnetec.ui.home.adapter.GlwGridLayoutManager
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.ui.home.adapter.HomeCommodityItemAdapter
import app.talnetec.com.talnetec.viewholder.NetViewHolder

import com.blankj.utilcode.util.ConvertUtils
import com.talnetec.base.base.BaseFragment
import com.talnetec.common.recyclerview.RecyclerItemDecoration
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class BusinessNewHomeFragment : BaseFragment<CommodityViewModel, ViewDataBinding>() {
    /**
     * Replaced in initView by the "panelId" argument, so -1 only holds until then.
     */
    private var mProductId: Int = -1
    companion object{
        /**
         * The "panelId" key must match the one read in initView. A fragment built with the plain
         * constructor has no arguments, and requireArguments then throws.
         */
        fun newInstance(panelId:Int): BusinessNewHomeFragment {
            val fragment = BusinessNewHomeFragment()
            val bundle = Bundle()
            bundle.putInt("panelId",panelId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_business_home_new
    }

    /**
     * Assigned in initBanner, which initView runs before loadData so that the banner observer
     * finds the pager already set.
     */
    private lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>
    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean,NetViewHolder> = HomeBannerAdapter()
    val mAdapterExt = HomeCommodityItemAdapter()
    val mAdapter = CommItemAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mProductId = requireArguments().getInt("panelId")
        initBanner()
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rl_extension).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rl_extension).adapter = mAdapterExt
        // Two columns, so the products in the grid sit in pairs.
        requireView().findViewById<RecyclerView>(R.id.rl_all).layoutManager = GlwGridLayoutManager(context,2)
        requireView().findViewById<RecyclerView>(R.id.rl_all).addItemDecoration(RecyclerItemDecoration(ConvertUtils.dp2px(5f),ConvertUtils.dp2px(5f),0,0))    //设置间隔
        requireView().findViewById<RecyclerView>(R.id.rl_all).adapter =mAdapter
        loadData()
    }
    private fun initBanner(){
        mBannerViewPager = requireView().findViewById(R.id.banner_viewpager)
        // Sets the auto-scroll interval to 5000 ms, then attaches the banner adapter to the pager.
        mBannerViewPager
            .setInterval(5000)
            .adapter = mBannerAdapter
    }
    private fun loadData() {
        // All three requests are keyed by mProductId, so loadData must run only after initView has
        // read the argument.
        viewModel.getBanner(false,mProductId).observe(this, Observer {
            //视图刷新
            mBannerViewPager.setData(it)
        })
        viewModel.getPanelExtProduct(true,mProductId,1).observe(this, Observer {
            // The extension result is copied into a mutable list for the adapter, while the full
            // product list goes in through its resultList field.
            mAdapterExt.setNewInstance(it.toMutableList())
        })
        viewModel.getPanelProduct(true,mProductId).observe(this, Observer {
            mAdapter.setNewInstance(it.resultList)
        })

    }

    override fun onRetryBtnClick() {
        TODO("Not yet implemented")
    }

}
