/*
 * Stores the fetched spec list on the activity and hands it to the SKU bean as its attributes; a
 * null list throws.
 */
package app.talnetec.com.talnetec.ui.business.detial

import androidx.lifecycle.Observer

import com.talnetec.lib.sku.specSelect.bean.ProductSpec

class InitData2SpecObserver(val parent: InitData2Observer) : Observer<List<ProductSpec>> {
    override fun onChanged(t: List<ProductSpec>?) {
        parent.activity.mProductSpecList = t!!
        parent.activity.skuBean.attrs = parent.activity.mProductSpecList
    }
}
