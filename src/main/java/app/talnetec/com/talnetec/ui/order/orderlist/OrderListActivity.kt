/*
 * Shows the order list screen: a title, a row of tabs and a pager of order pages, with the set of
 * pages chosen by orderType. initView first fills orderType and index from the launching intent,
 * then builds the tabs, attaches OrderItemAdapter with the same orderType and selects the tab at
 * index. Selecting a tab is what moves the pager, both for user taps and for indexes posted on the
 * "orderIndex" channel.
 */
package app.talnetec.com.talnetec.ui.order.orderlist

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.base.BaseViewModel
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_order_list.*

class OrderListActivity : BaseActivity<BaseViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_order_list
    }


    override fun initView(savedInstanceState: Bundle?) {
        // This has to run before orderType and index are read below, or they keep their defaults.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).titleBar(toolbar).init()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.e("teb   " + tab.position)
                vp_content.setCurrentItem(tab.position)
            }
        })

        // Type 0 gives five tabs and any other value three, matching OrderItemAdapter's page count
        // for the same type.
        if (orderType == 0) {
            tv_title.text = "我的订单"
            for (title in orderAll) {
                tab_layout.addTab(tab_layout.newTab().setText(title))
            }
        } else {
            tv_title.text = "退款售后"
            for (title in orderRetreat) {
                tab_layout.addTab(tab_layout.newTab().setText(title))

            }
        }
        vp_content.adapter = OrderItemAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, orderType)
        // getTabAt returns null for an index outside the tabs, for example 4 on the three refund
        // tabs, so nothing is selected then.
        tab_layout.getTabAt(index)?.select()



        // Another screen can post a new tab index here; it updates index and selects that tab,
        // which moves the pager too.
        LiveDatabus.getInstance().with("orderIndex", Int::class.java).observe(this, Observer {
            // A null posted on the channel makes this throw.
            index = it!!
            tab_layout.getTabAt(it)?.select()
        })
    }

    override fun initData() {

    }

    override fun onRetryBtnClick() {
    }


    // 全部其中 1.待付款,2待发货,3.待收货,4.已取消
    private val orderAll = arrayListOf("全部", "待付款", "待发货", "待收货", "已取消")
    // 退款售后: 退款中, 已退款, 退款失败
    private val orderRetreat = arrayListOf("退款中","已退款","退款失败")

    // orderType 0为全部其他为退款售后
    @JvmField @Autowired var orderType = 0
    // Tab position to open at start, updated again whenever an "orderIndex" value arrives.
    @JvmField @Autowired var index = 0

}
