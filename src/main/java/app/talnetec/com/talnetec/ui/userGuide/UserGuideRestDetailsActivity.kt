/*
 * Shows a list of rest records. initView sets up the status bar, the title and the back button,
 * and gives the RecyclerView its layout manager. initData then fills that list with the resultList
 * from the view model's getRestTime stream. An adapter is attached each time the observed data
 * emits.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.adapter.UserGuideRestDetailsAdapter

import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class UserGuideRestDetailsActivity : BaseActivity<UserGuideViewModle, ViewDataBinding>() {

    /**
     * This is assigned only inside the observer in initData, so reading it before the first
     * emission throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UserGuideRestDetailsAdapter


    override fun layoutId(): Int {
        return R.layout.activity_user_guide_rest_details
    }


    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the status bar a green background with dark icons, and makes room for the toolbar
        // below the status bar.
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.app_green)
            .titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()
        findViewById<TextView>(R.id.tv_title).text = "休息记录"
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            finish()
        }
        //setLoadSir替换布局
        setLoadSir(findViewById<LinearLayout>(R.id.rest_details))

        // The list is vertical. Its adapter is set later, once data arrives.
        findViewById<RecyclerView>(R.id.ry_userguide_restdetails).layoutManager =
            LinearLayoutManager(applicationContext)
    }

    override fun initData() {
        // Each emission builds a fresh adapter from the new resultList and swaps it in, so the
        // list shows only the latest result.
        viewModel.getRestTime().observe(this) {
            adapter = UserGuideRestDetailsAdapter()
            adapter.setList(it.resultList)
            findViewById<RecyclerView>(R.id.ry_userguide_restdetails).adapter = adapter
        }


    }

}
