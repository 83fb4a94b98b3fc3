/*
 * Feeds a view pager with exactly two pages, each a new BusinessFragment built from its position
 * plus one, so page 0 gets 1 and page 1 gets 2.
 */
package app.talnetec.com.talnetec.ui.favorite.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.talnetec.com.talnetec.ui.favorite.fragment.BusinessFragment

class FavoriteItemAdapter(
    fm: FragmentManager,
    behavior: Int
) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
       return BusinessFragment.newInstance(position+1)
    }

    override fun getCount(): Int {
        return 2
    }

}
