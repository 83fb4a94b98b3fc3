/*
 * Shows the community address management screen. The base class takes its layout from layoutId().
 * initView() then sets a dark-font status bar on a red status bar colour, sets the title text and
 * makes the back button close the activity. initData() and onRetryBtnClick() are empty, so this
 * screen loads no data of its own and does nothing on retry.
 */
package app.talnetec.com.talnetec.ui.community.address

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import app.talnetec.com.talnetec.R

import com.belvetia.community.android.ui.Address.CommunityAddressViewModle
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class CommunityHeadAddressMangerActivity : BaseActivity<CommunityAddressViewModle, ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_community_address_manger

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this) //状态栏字体为深色
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()

        //标题
        val titleTextView: TextView = findViewById(R.id.tv_title)
        titleTextView.text = "地址管理"
        //返回按钮
        findViewById<ImageView>(R.id.bt_back)
            .setOnClickListener {
                // Closing the activity returns the user to the screen below it in the back stack.
                finish()
            }

    }

    override fun initData() {
    }

    override fun onRetryBtnClick() {
    }

}
