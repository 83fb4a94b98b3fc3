/*
 * Shows a mall screen whose tabs and pager pages are categories for the productId passed in
 * through ARouter. initView injects that extra, styles the status bar, wires the back and search
 * actions, links the tabs and the pager both ways, and attaches the adapter. initData asks
 * ShoppingMallViewModel for categories and rebuilds the tabs and adapter pages from one shared
 * list, so tab and page order match.
 */
package app.talnetec.com.talnetec.ui.mall

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.business.adapter.BusinessItemAdapter
import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_shopping_mall.*

class ShoppingMallActivity : BaseActivity<ShoppingMallViewModel, ViewDataBinding>() {
    // @JvmField exposes a plain field that the injector can assign; 5 stays when the intent has no
    // extra.
    @JvmField
    var productId = 5

    private var businessItemAdapter: BusinessItemAdapter? = null
    private var arrayList: MutableList<BusinessData> = ArrayList()
    override fun layoutId(): Int = R.layout.activity_shopping_mall

    override fun initView(savedInstanceState: Bundle?) {
        // Overwrites productId from the intent before it is read.
        ARouter.getInstance().inject(this)
        ImmersionBar
            .with(this)
            .keyboardEnable(false)
            .statusBarColor(R.color.red_FC3438)
            .statusBarDarkFont(false)
            .init()
        // Pads the toolbar by the status bar height so the two do not overlap.
        ImmersionBar.setTitleBar(this, toolbar)
        iv_back.setOnClickListener {
            finish()
        }
        tv_search.setOnClickListener {
            ARouter.getInstance().build("/search/Search").navigation()
        }
        initTabView()
        // With this behavior only the visible page is resumed; the other pages stay started.
        businessItemAdapter = BusinessItemAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        vp_content_view.adapter = businessItemAdapter
    }

    private fun initTabView() {
        vp_content_view.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Selection moves the pager; the page-change listener above moves the tab when the pager is swiped.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val p = tab.position
                vp_content_view.currentItem = p
            }

        })
    }

    override fun initData() {
        // The home entry is added before any categories arrive, so it is always tab 0 and page 0.
        arrayList.add(BusinessData(productId, "首页", 0))
        viewModel.getAllCategory(true, productId).observe(this, Observer { businessDatas ->
            tab_layout.removeAllTabs()
            arrayList.addAll(businessDatas)
            businessItemAdapter!!.setProductId(productId)
            businessItemAdapter!!.setData(arrayList!!)
            for (businessData in arrayList!!) {
                tab_layout.addTab(tab_layout.newTab().setText(businessData.name))
            }
            // Scrolls the tab strip back to its start after the rebuild.
            tab_layout!!.scrollTo(0, 0)
        })
    }

    override fun onRetryBtnClick() {

    }
}
