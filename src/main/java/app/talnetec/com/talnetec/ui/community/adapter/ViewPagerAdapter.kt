/*
 * Supplies a list of fragments to a view pager. list must be assigned before the pager asks for
 * pages.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var list: List<Fragment>? = null
    override fun getItem(position: Int): Fragment {
        return list!![position]
    }

    override fun getCount(): Int {
        // When list is null this reports zero pages.
        return list?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Item ids equal positions, so FragmentPagerAdapter tags fragments by slot.
        return position.toLong()
    }

}
