/*
 * Hosts two BusinessFootPrintFragment instances in fl_container and switches between them when a
 * tab is selected. It hides the old fragment instead of replacing it, so both keep their state.
 * Tab 0 shows the fragment created with 2, and any other tab shows the one created with 1. The
 * fragment created with 2 is also the one shown at start. currentFragment records which fragment
 * is visible, so switchFragment can ignore repeat selections and knows what to hide.
 */
package app.talnetec.com.talnetec.ui.footPrint

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.footPrint.fragment.BusinessFootPrintFragment

import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_favorite.*

class FootPrintActivity : BaseActivity<FootPrintViewModel, ViewDataBinding>() {


    override fun layoutId()=R.layout.activity_favorite


    private var mBusinessFragment1 = BusinessFootPrintFragment.newInstance(2)
    private var mBusinessFragment2 = BusinessFootPrintFragment.newInstance(1)
    private var currentFragment: Fragment? = null

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).titleBar(fl_title).init()

        setSupportActionBar(toolbar)
        iv_back.setOnClickListener {
            onBackPressed()
        }


        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> switchFragment(mBusinessFragment1)
                    else -> switchFragment(mBusinessFragment2)
                }
            }
        })

        tab_layout.scrollTo(0, 0)

        // This runs before the first switchFragment, so the initial add happens only after the
        // saved state has been handled.
        removeRestoredFragments(savedInstanceState, R.id.fl_container)

        switchFragment(mBusinessFragment1)

    }

    override fun initData() {

    }

    // Hides the current fragment and adds or shows the requested one
    private fun switchFragment(fragment: Fragment) {
        // Without this check, reselecting the visible fragment would start a transaction that
        // hides and shows the same fragment.
        if (currentFragment == fragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment that is not yet added is added with its class name as the tag. On the very
        // first call currentFragment is null, so nothing is hidden.
        if (!fragment.isAdded) {
            currentFragment?.let { transaction.hide(it) }
            transaction.add(
                R.id.fl_container,
                fragment,
                fragment::class.java.name
            )
        } else {
            // The not-null assertion depends on an earlier switch having set currentFragment.
            transaction.hide(currentFragment!!).show(fragment)
        }
        currentFragment = fragment
        transaction.commit()
    }

    override fun onRetryBtnClick() {
    }

}
