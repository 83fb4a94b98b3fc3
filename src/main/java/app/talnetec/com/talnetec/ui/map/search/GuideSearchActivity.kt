/*
 * Shows the guide items passed in at launch as a divided vertical list under a titled toolbar.
 * Tapping a row posts that GuideItem on the LiveDatabus channel "selectGuide" and closes the
 * screen, so whichever screen listens on that channel receives the choice. Injection in initView
 * has to run before the adapter is given guideList, or the list stays empty.
 */
package app.talnetec.com.talnetec.ui.map.search

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.map.GuideItem

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.base.BaseViewModel
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_guide_search.*

class GuideSearchActivity : BaseActivity<BaseViewModel, ViewDataBinding>() {

    // Starts empty and is replaced by the list from the intent during injection.
    @Autowired
    @JvmField
    var guideList:ArrayList<GuideItem> = arrayListOf()


    override fun initView(savedInstanceState: Bundle?) {
        // Must come before setNewInstance below so the adapter gets the injected list rather than
        // the empty default.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()
        tv_title.text ="搜索景点"
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        // The toolbar's back arrow behaves the same as the system back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        var spot = SpotAdapter()
        // Click positions are later used to index guideList directly, so the adapter's rows must
        // stay in the same order as this list.
        spot.setNewInstance(guideList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = spot
        // Publish the chosen spot to listeners and close the search screen
        spot.setOnItemClickListener { adapter, view, position ->
            var livedata =
                LiveDatabus.getInstance().with("selectGuide", GuideItem::class.java)
            // Setting value here, on the click callback's thread, delivers the item to current
            // observers of "selectGuide" before the activity finishes.
            livedata.value = guideList[position]
            finish()
        }

    }

    override fun onRetryBtnClick() {
    }

    override fun initData() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_guide_search
    }

}
