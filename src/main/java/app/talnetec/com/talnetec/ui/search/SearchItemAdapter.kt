/*
 * Pager adapter whose page count follows the list given to setData. Every page is a
 * BusinessFragment built from its position.
 */
package app.talnetec.com.talnetec.ui.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.talnetec.com.talnetec.ui.search.business.BusinessFragment

import java.util.ArrayList

class SearchItemAdapter(fm: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {

    /**
     * Starts empty, so getCount returns 0 until setData supplies a list.
     */
    private var tabs: List<Int>? = ArrayList()

    override fun getItem(position: Int): Fragment {
        return BusinessFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return if (tabs != null && tabs!!.isNotEmpty()) tabs!!.size else 0
    }

    /**
     * A null list is ignored and the previous one is kept. Otherwise the list is stored and the
     * pager is told to refresh.
     */
    fun setData(data: List<Int>?) {
        if (data == null) {
            return
        }

        this.tabs = data
        notifyDataSetChanged()
    }

}
