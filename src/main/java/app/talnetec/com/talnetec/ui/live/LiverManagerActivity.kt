/*
 * Shows the live-management menu screen. initView styles the status bar, sets the title, shows the
 * back button and wires three buttons that each open another live screen. initData then watches
 * the view model's live id and, if no valid id arrives, sends the user to host registration
 * instead.
 */
package app.talnetec.com.talnetec.ui.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R

import com.talnetec.base.base.BaseActivity
import com.talnetec.base.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar

class LiverManagerActivity : BaseActivity<LiverViewModle, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_liver_manager
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Transparent status bar with dark icons, and the layout is fitted below it.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.transparent)//状态栏背景色
                .init()
        // The back button is made visible here and only closes this screen.
        val view = findViewById<ImageView>(R.id.bt_back)
        view.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            finish()
        }
        val view1 = findViewById<TextView>(R.id.tv_title)
        view1.text = "直播管理"
        findViewById<TextView>(R.id.bt_live_good).setOnClickListener {
            startActivity(Intent(this,LiveGoodManagerActivity::class.java))
        }
        findViewById<TextView>(R.id.bt_live_muban).setOnClickListener {
            startActivity(Intent(this, LiveMubanListActivity::class.java))
        }
        findViewById<TextView>(R.id.bt_live_startLive).setOnClickListener {
            startActivity(Intent(this, LiveActivity::class.java))
        }
    }

    override fun initData() {
        viewModel.getLiveId().observe(this, Observer {
            // A null, zero or negative id all count as no registered host.
            if (it == null || it <= 0) {
                ToastUtil.show(applicationContext, "请先注册主播")
                startActivity(Intent(this, LiverRegistActivity::class.java))
                // Finishing removes this menu, so pressing back from registration will not return
                // to it.
                finish()
            }
        })
    }

    override fun onRetryBtnClick() {
    }
}
