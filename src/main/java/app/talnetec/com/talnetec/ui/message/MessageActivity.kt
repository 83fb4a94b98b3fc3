/*
 * Shows a screen with a toolbar title and a back arrow, and nothing else. It loads no data, and
 * the retry callback does nothing.
 */
package app.talnetec.com.talnetec.ui.message

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.talnetec.com.talnetec.R
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseActivity<BaseViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_message
    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(toolbar).init()
        tv_title.text = "消息"
        // The toolbar becomes the support action bar before its navigation icon and click listener
        // are set. Pressing the arrow runs the normal back handling.
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initData() {
    }
}
