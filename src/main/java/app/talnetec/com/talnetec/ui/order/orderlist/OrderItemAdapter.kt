/*
 * Supplies the pages of the order list pager: each position gets an OrderFragment built from the
 * adapter's orderType and that position. The page count here has to match the number of tabs
 * OrderListActivity adds for the same orderType.
 */
package app.talnetec.com.talnetec.ui.order.orderlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.talnetec.com.talnetec.ui.order.orderlist.fragment.OrderFragment

import com.blankj.utilcode.util.LogUtils

class OrderItemAdapter(fm: FragmentManager, behavior: Int, val orderType: Int) :
        FragmentStatePagerAdapter(fm, behavior) {


    /**
     * The state adapter may drop a page and call this again, so each call builds a fresh fragment.
     */
    override fun getItem(position: Int): Fragment {
        LogUtils.e("position ======------ $position")
        return OrderFragment.newInstance(orderType, position)
    }

    /**
     * Five status pages for all orders (orderType 0), three for the refund tabs.
     */
    override fun getCount(): Int {
        return if (orderType == 0) 5 else 3
    }



}
