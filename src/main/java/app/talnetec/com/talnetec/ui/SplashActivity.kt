/*
 * Shows the splash screen with dark status bar text, then routes to the main page. When the stored
 * "first" value reads 0, it shows the privacy dialog and waits. Agreeing navigates, finishes and
 * stores 1, while declining only finishes. Otherwise a delayed post navigates after 2000 ms.
 */
package app.talnetec.com.talnetec.ui

import android.os.Bundle
import android.os.Handler

import androidx.databinding.ViewDataBinding

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.view.YinsiDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.base.BaseViewModel
import com.talnetec.base.storage.MmkvHelper
import com.gyf.immersionbar.ImmersionBar

class SplashActivity : BaseActivity<BaseViewModel, ViewDataBinding>() {

    private lateinit var mHandler: Handler

    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {
    }

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
        mHandler = Handler()
        // First launch shows the privacy dialog before entering the main page
        if(MmkvHelper.getInstance().getInt("first", Int::class.java) == 0){
            val yinsiDialog = YinsiDialog(this,
                {
                    ARouter.getInstance().build("/main/Main").navigation()
                    finish()
                    // The value is written only on agreement, so after declining it still reads 0
                    // and the dialog appears again on the next launch.
                    MmkvHelper.getInstance().putObject("first", 1)
                },
                {
                    finish()
                })
            yinsiDialog.show()
        }else{
            mHandler = Handler()
            // The delay is posted on mHandler so onDestroy can cancel the navigation if the splash
            // closes before 2000 ms pass.
            mHandler.postDelayed({
                ARouter.getInstance().build("/main/Main").navigation()
                finish()
            }, 2000)
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed navigation.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
