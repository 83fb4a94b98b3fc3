/*
 * Builds one pager page per BusinessData tab. Page 0 is a BusinessNewHomeFragment and later pages
 * are BusinessCommItemFragments keyed by their tab's id, and each gets the product id set by
 * setProductId.
 */
package app.talnetec.com.talnetec.ui.business.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.talnetec.com.talnetec.ui.business.bean.BusinessData
import app.talnetec.com.talnetec.ui.business.fragment.BusinessCommItemFragment
import app.talnetec.com.talnetec.ui.business.fragment.BusinessNewHomeFragment

class BusinessItemAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
    private var tabs:List<BusinessData> = mutableListOf()

    /**
     * Read only when getItem builds a fragment, so pages created before setProductId keep -1.
     */
    private var mProductId = -1

    override fun getItem(position: Int): Fragment {
        return if(position == 0){
            BusinessNewHomeFragment.newInstance(mProductId)
        }else{
            // With three tabs, pages 1 and 2 get tabs[1].id and tabs[2].id, and tabs[0].id is
            // never used.
            BusinessCommItemFragment.newInstance(mProductId, tabs[position].id)
        }
    }

    override fun getCount(): Int {
        return if(tabs.size > 0) tabs.size else 0
    }

    fun setData(data:List<BusinessData>?){
        if(data == null){
            return
        }
        tabs = data
        notifyDataSetChanged()
    }

    fun setProductId(productId:Int){
        mProductId = productId
    }
}
