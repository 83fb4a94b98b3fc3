/*
 * Runs an app-wide search screen. Text typed in the search field is kept in searchContent and
 * pushed to whichever of two result fragments is currently shown. The tab layout picks the
 * fragment: index 0 shows business results and any other index shows commodity results.
 * switchFragment adds each fragment to fl_content once, then swaps them by hiding and showing. The
 * keyboard is opened shortly after setup and is closed on Enter.
 */
package app.talnetec.com.talnetec.ui.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.search.business.BusinessFragment
import app.talnetec.com.talnetec.ui.search.commodity.CommodityFragment

import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.expand.showSoftInputFromWindow
import com.gyf.immersionbar.ImmersionBar

/**
 *
 <pre>
 * 文件描述 ：APP全局搜索
</pre> *
 */
class SearchActivity : BaseActivity<SearchModel, ViewDataBinding>() {

    /**
     * Fragment now shown in fl_content. It is null until switchFragment first runs, and setSea
     * does nothing while it is null.
     */
    private var currentFragment: Fragment? = null

    /**
     * First selected tab index: 0 selects business results, and any other value selects commodity
     * results.
     */
    internal var type = 0

    /**
     * Each fragment is created once with the activity and reused, so switching tabs never builds a
     * new instance.
     */
    internal var businessFragment = BusinessFragment()
    internal var commodityFragment = CommodityFragment()

    /**
     * Latest field text, rewritten on every change. It is passed to a fragment as its searchData
     * argument when first added, and later through setSearchData.
     */
    internal var searchContent = ""

    override fun layoutId(): Int {
        return R.layout.activity_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        // Enter only hides the soft keyboard and consumes the key, because results already follow
        // each text change. Both the down and up events of Enter take this path.
        findViewById<EditText>(R.id.tv_search).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val imm =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }

                return@setOnKeyListener true
            }
            false
        }
        findViewById<EditText>(R.id.tv_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.e("text  : $s start : $start  before: $before  count : $count")
                searchContent = s.toString()
                // True only when a change starting at position 0 inserts nothing. For example,
                // clearing "abc" gives start 0 and count 0, and the initial panel returns. Typing
                // "a" into an empty field gives count 1, so the results container is shown
                // instead.
                if (start == 0 && count == 0) {
                    findViewById<LinearLayout>(R.id.ll_search_init).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_content).visibility = View.GONE
                    setSea()
                } else {
                    // Visibility is assigned only when it differs, so ordinary typing leaves both
                    // views untouched after the first keystroke.
                    if (findViewById<LinearLayout>(R.id.ll_search_init).visibility != View.GONE) {
                        findViewById<LinearLayout>(R.id.ll_search_init).visibility = View.GONE
                    }
                    if (findViewById<FrameLayout>(R.id.fl_content).visibility != View.VISIBLE) {
                        findViewById<FrameLayout>(R.id.fl_content).visibility = View.VISIBLE
                    }
                    setSea()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<DslTabLayout>(R.id.tab_layout).scrollTo(0, 0)
        // selectList[0] is taken as the new tab index. After switching, the text is re-sent only
        // when it is not blank, so the newly shown fragment gets the current query.
        findViewById<DslTabLayout>(R.id.tab_layout).setTabLayoutConfig {
            //选中index回调监听
            onSelectIndexChange = { fromIndex, selectList, fromUser, fromTouch ->
                type = selectList[0]

                when (type) {
                    0 -> {
                        switchFragment(businessFragment)
                    }
                    else -> {
                        switchFragment(commodityFragment)
                    }
                }
                if (!StringUtils.isTrimEmpty(searchContent)) {
                    setSea()
                }
            }
        }
        // Uses the no-argument Handler, bound to the current thread's looper, to request the
        // keyboard 100 ms later.
        Handler().postDelayed(
            {
                findViewById<EditText>(R.id.tv_search).showSoftInputFromWindow()
            }, 100
        )
    }

    /**
     * 切换模块
     * @param fragment 要跳转的模块
     */
    fun switchFragment(fragment: Fragment) {
        // Selecting the already shown fragment returns early, so no transaction is committed.
        if (currentFragment === fragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // On first show, the fragment gets the current text as its searchData argument and is
        // added with its class name as tag. Later shows reuse it without new arguments.
        if (!fragment.isAdded) {    // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment!!) // 隐藏当前的fragment
            }
            val bundle = Bundle()
            bundle.putString("searchData", searchContent)
            fragment.setArguments(bundle)
            transaction.add(R.id.fl_content, fragment, fragment.javaClass.name)
        } else {
            // Reaching this branch means this method added the fragment earlier, and another
            // fragment became current since. currentFragment!! would throw if it were null.
            transaction.hide(currentFragment!!).show(fragment)
        }
        currentFragment = fragment
        // commit is asynchronous, so the fragment may not be attached yet when setSea runs right
        // afterwards.
        transaction.commit()
    }

    /**
     * Sends searchContent only to the shown fragment, if it is one of the two known types. A
     * hidden fragment gets the text when it is shown again and the text is not blank.
     */
    fun setSea() {
        if (currentFragment != null) {
            if (currentFragment is BusinessFragment) {
                (currentFragment as BusinessFragment).setSearchData(searchContent)
            }
            if (currentFragment is CommodityFragment) {
                (currentFragment as CommodityFragment).setSearchData(searchContent)
            }
        }
    }

    fun onVoiceSearchClick(view: View) {
        // Only shows a long toast.
        ToastUtils.showLong("点击了语音")
    }

    fun onCancelClick(view: View) {
        // Closes the search screen.
        finish()
    }

    override fun initData() {
    }

    override fun onRetryBtnClick() {
    }

}
