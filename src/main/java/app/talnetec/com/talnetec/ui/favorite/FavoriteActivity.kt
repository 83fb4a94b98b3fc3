/*
 * Hosts two BusinessFragment instances in a single container and switches between them as tabs are
 * selected. initView sets up the title bar, toolbar and back button, attaches the tab listener,
 * calls removeRestoredFragments with the container id, and then shows the first fragment.
 * switchFragment keeps both fragments alive by hiding and showing them rather than replacing them.
 * currentFragment records which fragment is visible.
 */
package app.talnetec.com.talnetec.ui.favorite

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.favorite.fragment.BusinessFragment
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class FavoriteActivity : BaseActivity<FavoriteViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_favorite

    private var currentFragment: Fragment? = null

    /**
     * Tab position 0 shows this instance, created with 2. Every other tab position shows
     * mBusinessFragment2, created with 1.
     */
    private var mBusinessFragment1: BusinessFragment = BusinessFragment.newInstance(2)
    private var mBusinessFragment2: BusinessFragment = BusinessFragment.newInstance(1)

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .titleBar(findViewById<FrameLayout>(R.id.fl_title))
            .init()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar));

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    switchFragment(mBusinessFragment1)
                } else {
                    switchFragment(mBusinessFragment2)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        removeRestoredFragments(savedInstanceState, R.id.nav_host_fragment)

        findViewById<TabLayout>(R.id.tab_layout).scrollTo(0, 0)
        switchFragment(mBusinessFragment1)
    }

    private fun switchFragment(f: Fragment) {
        // Selecting the fragment that is already visible returns early, so no transaction is
        // built.
        if (currentFragment == f) {
            return
        }
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The first switch to a fragment adds it under its class name as the tag. After that,
        // switches only hide the current fragment and show the target, so each fragment keeps its
        // state.
        if (!f.isAdded) {
            if (currentFragment != null) {
                fragmentTransaction
                    .hide(currentFragment!!)
            }
            fragmentTransaction.add(R.id.nav_host_fragment, f, f.javaClass.name)
        } else {
            fragmentTransaction.hide(currentFragment!!).show(f)
        }
        currentFragment = f
        // The transaction is only scheduled here, so currentFragment is already updated before the
        // views change.
        fragmentTransaction.commit()
    }

    override fun initData() {
    }

    override fun onRetryBtnClick() {
    }

}
