/*
 * Feeds a two-page pager from fragments: page 0 is a BusinessCommItemFragment and page 1 a
 * BusinessProudctItemFragment. The FragmentStatePagerAdapter base creates them through getItem and
 * saves or drops their state as pages leave view.
 */
package app.talnetec.com.talnetec.ui.business.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.talnetec.com.talnetec.ui.business.fragment.BusinessCommItemFragment
import app.talnetec.com.talnetec.ui.business.fragment.BusinessProudctItemFragment

class BusinessHomeAdapter(fm: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            // position is 0 in this branch, so this call is newInstance(0, 0).
            BusinessCommItemFragment.newInstance(position, 0)
        } else {
            return BusinessProudctItemFragment.newInstance()
        }
    }
}
