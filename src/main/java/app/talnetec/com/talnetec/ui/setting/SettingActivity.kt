/*
 * Builds the settings screen: a toolbar with back navigation, a logout button shown only for a
 * logged-in user, a version check, and three rows that open web pages through the router. Logging
 * out clears the stored token, posts a sticky false login event and finishes the activity. The
 * version check goes through MainViewModel.checkVersion; when its result says an update is needed,
 * update shows a dialog whose confirm button downloads the package URL from that result, and
 * otherwise a toast says the app is current.
 */
package app.talnetec.com.talnetec.ui.setting

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.VersionData
import app.talnetec.com.talnetec.ui.main.MainViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.router.PassPortUtils
import com.gyf.immersionbar.ImmersionBar
import com.king.app.dialog.AppDialog
import com.king.app.dialog.AppDialogConfig
import com.king.app.updater.AppUpdater
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity<MainViewModel, ViewDataBinding>() {
    // Stays null until the user confirms an update in the dialog; it is rebuilt on each confirm.
    private var mAppUpdater: AppUpdater? = null
    override fun initView(savedInstanceState: Bundle?) {
        // ImmersionBar pads the toolbar to sit below the status bar, so the title is not hidden
        // under it.
        ImmersionBar.with(this).titleBar(toolbar).init()
        tv_title.text = "设置"
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The code only ever makes the button visible here, so a logged-out user sees whatever
        // visibility the layout sets.
        if(PassPortUtils.newInstance().isLogin()){
            btn_logout.visibility = View.VISIBLE
        }
        btn_logout.setOnClickListener {
            MmkvHelper.getInstance().putObject("x-glw-token","")
            // A sticky value is delivered to observers that subscribe later too, so screens opened
            // afterwards still see the logged-out state.
            LiveDatabus.getInstance().withSticky("login_success",Boolean::class.java).value = false
            this.finish()
        }
        tv_check_version.setOnClickListener {
            // Each click adds a new observer to the LiveData returned by checkVersion, tied to
            // this activity's lifecycle so it stops when the screen is destroyed.
            viewModel.checkVersion(false).observe(this, Observer {
                if(it.needUpdate)
                update(it)
                else ToastUtils.showLong("已是最新版本")
            })
        }
        tv_about.setOnClickListener {
            ARouter.getInstance().build("/webview/WebView").withString("url","https://admin.portal.example/about").withString("title","关于我们").navigation()
        }

        tv_help.setOnClickListener {
            ARouter.getInstance().build("/webview/WebView").withString("url","").withString("title","帮助中心").navigation()
        }

        tv_yinsi.setOnClickListener {
            ARouter.getInstance().build("/webview/WebView").withString("title","用户协议与隐私政策").withString("url","https://admin.portal.example/agreement").navigation()
        }

    }

    override fun initData() {
    }

    // The dialog content is fixed text; only packageUrl comes from versionData.
    fun update(versionData: VersionData){
        val config = AppDialogConfig()
        config.setLayoutId(R.layout.dialog_update)
            .setOk("升级")
            .setHideCancel(true)
            .setTitle("简单自定义弹框升级")
            .setContent("1、新增某某功能、\n2、修改某某问题、\n3、优化某某BUG、")
            .setOnClickOk(View.OnClickListener {
                var builder = AppUpdater.Builder()
                mAppUpdater =builder.serUrl(versionData.packageUrl)
                    .build(this@SettingActivity)
                // The updater is built and started inside the click, so the download begins only
                // after the user confirms.
                mAppUpdater!!.start()

                AppDialog.dismissDialog()

            })
        AppDialog.showDialog(this, AppDialog.createAppDialogView(this, config), false)
    }

    override fun layoutId(): Int = R.layout.activity_setting


    override fun onRetryBtnClick() {
        TODO("not implemented")
    }

}
