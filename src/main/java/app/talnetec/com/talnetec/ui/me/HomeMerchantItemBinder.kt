/*
 * Declares a BaseQuickAdapter over ProductResponseItem that inflates home_item_merchant_view for
 * each row and leaves all per-row binding to convert.
 */
package app.talnetec.com.talnetec.ui.me

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.ProductResponseItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeMerchantItemBinder: BaseQuickAdapter<ProductResponseItem, BaseViewHolder>(R.layout.home_item_merchant_view){

    override fun convert(holder: BaseViewHolder, item: ProductResponseItem) {
        TODO("not implemented")
    }
}
