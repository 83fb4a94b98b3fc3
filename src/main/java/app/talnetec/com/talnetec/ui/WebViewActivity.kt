/*
 * initView prepares the bar and the web view before initData loads the page, so JavaScript and the
 * in-view client are already set when the first URL loads.
 */
package app.talnetec.com.talnetec.ui

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import app.talnetec.com.talnetec.R
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * Route /webview/WebView: shows the page at extra "url" under a title bar reading extra "title";
 * links open in the same view.
 */
class WebViewActivity : BaseActivity<BaseViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_web_view

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(toolbar).init()
        // A missing title extra leaves the bar text empty.
        tv_title.text = intent.getStringExtra("title") ?: ""
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        // The toolbar's back arrow acts like the system back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        web_view.settings.javaScriptEnabled = true
        web_view.webViewClient = WebViewClient()
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        // A missing or empty url leaves the view blank, and the screen stays open.
        if (!url.isNullOrEmpty()) web_view.loadUrl(url)
    }
}
