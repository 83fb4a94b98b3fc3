/*
 * Screen listing guides for the company id kept in local storage. initView styles the status bar,
 * sets the title, wires the back button and gives the recycler a vertical LinearLayoutManager.
 * initData asks the view model for the list and observes it against this activity's lifecycle. On
 * each emission it builds a fresh adapter whose click listener routes to the product details
 * screen with the tapped guide's id.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.adapter.GuideProductAdapter

import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_guide_merchant.*

class GuideMerchantActivity : BaseActivity<UserGuideViewModle,ViewDataBinding>() {
    // Replaced with a new instance on every list emission rather than updated in place.
    private lateinit var adapter: GuideProductAdapter
    override fun layoutId(): Int {
        return R.layout.activity_guide_merchant
    }
    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f) //设置状态栏字体为深色
            .statusBarColor(R.color.app_green)
            .titleBar(findViewById(R.id.toolbar))
            .init()
        ARouter.getInstance().inject(this)
        setLoadSir(activity_guide_merchant)
        tv_title.text = "导游指南"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener {
            finish()
        }
        rv_guide_product.layoutManager = LinearLayoutManager(applicationContext)
    }

    override fun initData() {
        //导游列表
        val id = MmkvHelper.getInstance().getObject("glw-company", Int::class.java)
        viewModel.getUserGuideList(1,id)
            .observe(this, Observer {
                // "/userguid/Product" matches the @Route on GuideProductDetailsActivity, and its
                // injector reads the "id" extra into productId.
                val itemClick = object :GuideProductAdapter.GuideProductClickListener{
                    override fun onClick(id: Int) {
                        ARouter.getInstance()
                            .build("/userguid/Product")
                            .withInt("id", id)
                            .navigation()
                    }
                }
                adapter = GuideProductAdapter(it,itemClick)
                rv_guide_product.adapter = adapter
            })
    }
}
