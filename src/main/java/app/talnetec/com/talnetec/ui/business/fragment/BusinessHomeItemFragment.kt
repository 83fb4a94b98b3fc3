/*
 * Builds a page with an auto-scrolling banner above a tab bar and a ViewPager with two tabs.
 * initView wires these in a fixed order: banner setup, pager adapter, reading productId from the
 * arguments, tabs, and then loadData. loadData requests banner items for that productId from
 * CommodityViewModel and hands each emitted list to the banner. Tabs and pager follow each other
 * both ways, so swiping the pager selects the tab and tapping a tab moves the pager. The banner
 * pages automatically only between onResume and onPause.
 */
package app.talnetec.com.talnetec.ui.business.fragment

import android.os.Bundle
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.ui.business.adapter.BusinessBannerAdapter
import app.talnetec.com.talnetec.ui.business.adapter.BusinessHomeAdapter
import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import app.talnetec.com.talnetec.ui.commodity.CommodityViewModel
import app.talnetec.com.talnetec.viewholder.RoundViewHolder

import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseFragment
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

import kotlinx.android.synthetic.main.fragment_business_home_item.*

class BusinessHomeItemFragment : BaseFragment<CommodityViewModel, ViewDataBinding>() {

    private lateinit var adapter: BusinessHomeAdapter
    // Assigned in initBanner, and onResume, onPause and the click handler all use it, so
    // initBanner must run before any of them.
    private lateinit var mBannerViewPager: BannerViewPager<HomeBannerBean, RoundViewHolder>
    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, RoundViewHolder> =
        BusinessBannerAdapter()
    private var arrayList = ArrayList<BusinessData>()
    private var mProductId = -1

    override fun layoutId(): Int {
        return R.layout.fragment_business_home_item
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initBanner();
        adapter = BusinessHomeAdapter(childFragmentManager, 1);
        // Read before loadData, which passes it to getBanner, and newInstance is where this key is
        // set.
        mProductId = requireArguments().getInt("productId");
        vp_content_view.adapter = adapter
        initTabView();
        initRefreshView();
        loadData();

    }


    private fun initBanner(

    ) {
        // requireView throws unless the fragment's view already exists.
        mBannerViewPager = requireView().findViewById(R.id.banner_viewpager)
        mBannerViewPager
            .setInterval(5000)
            .setAdapter(mBannerAdapter)
            .setOnPageClickListener { position ->
                onBannerPageClicked(position)
            }
    }

    private fun initTabView() {
        // Clearing the list and removing all tabs first keeps a repeated call from adding
        // duplicate tabs.
        arrayList.clear()
        arrayList.add(BusinessData(0, "商品", 0))
        arrayList.add(BusinessData(1, "商家", 1))
        tab_layout.removeAllTabs()
        for (bean in arrayList) {
            tab_layout.addTab(tab_layout.newTab().setText(bean.name))
        }
        tab_layout.scrollTo(0, 0)
        // Pager swipes select the tab at the same index.
        vp_content_view.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions match pager pages one to one because both come from the same two
                // entries.
                vp_content_view.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }


    private fun initRefreshView() {
    }

    override fun onRetryBtnClick() {
    }


    private fun loadData() {
        viewModel.getBanner(false, mProductId).observe(
            this,
            object : Observer<List<HomeBannerBean>> {
                override fun onChanged(it: List<HomeBannerBean>) {
                    mBannerViewPager.setData(it);
                }
            });
    }


    override fun onResume() {
        super.onResume()
        // Automatic paging starts here and is stopped in onPause, so it does not run while the
        // fragment is paused.
        mBannerViewPager.startLoop()
    }

    override fun onPause() {
        super.onPause()
        mBannerViewPager.stopLoop()
    }

    private fun onBannerPageClicked(position: Int) {
        // position indexes the banner's current data list, which loadData sets.
        val bean: HomeBannerBean = mBannerViewPager.data[position]
        Toast.makeText(context, "position:" + position + " " + bean.content, Toast.LENGTH_SHORT)
            .show()
    }

    companion object {
        fun newInstance(productId: Int): BusinessHomeItemFragment {
            val fragment = BusinessHomeItemFragment();
            val bundle = Bundle();
            bundle.putInt("productId", productId);
            fragment.arguments = bundle;
            return fragment
        }


    }
}
