/*
 * Binds one product line on the order confirmation list and lets the user change its quantity in
 * place. Minus and plus taps read the count from the tv_num_edit text and adjust it within limits.
 * Each change is written to both the view and item.productNum, then
 * ICalculateListener.onNeedCalculate is called so the owner can recompute totals from the changed
 * items. The current price comes from item.price, and the struck-through price from
 * item.totalPrice.
 */
package app.talnetec.com.talnetec.ui.order.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.suborder.ICalculateListener
import app.talnetec.com.talnetec.ui.shopingcart.bean.SettlementProductResponse
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay

/**
 * 创建Adapter，加载数据。
 */
class ProductChildOrderAdapter(val mICalculateListener: ICalculateListener) : BaseQuickAdapter<SettlementProductResponse, BaseViewHolder>(R.layout.item_shop_cart_order_view_child) {

    override fun convert(holder: BaseViewHolder, item: SettlementProductResponse) {


        CommonBindingAdapters.loadWrapImage(holder.getView<ImageView>(R.id.iv_shop_Url), item.picUrl)
        holder.getView<TextView>(R.id.tv_product_name).text = item.productName
        holder.getView<TextView>(R.id.tv_product_descrip).text = item.specName
        holder.getView<TextView>(R.id.tv_product_price).text =
            context.resources.getString(R.string.rmb_X, item.price)

        holder.getView<TextView>(R.id.tv_product_old_price).text =
            context.resources.getString(R.string.rmb_X, item.totalPrice)

        val reduceView = holder.getView<ImageView>(R.id.iv_reduce)
        val addView = holder.getView<TextView>(R.id.tv_num_edit)
        val oldPrice = holder.getView<TextView>(R.id.tv_product_old_price)
        // Assigning flags replaces every paint flag with strike-through alone rather than adding
        // it to the existing ones.
        oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        val add = holder.getView<ImageView>(R.id.iv_add)



        // The view text is the count the click handlers parse, so it is set from productNum before
        // they can run.
        addView.text = item.productNum.toString()

        reduceView.clickDelay {
            var curNum = Integer.parseInt(addView.text.toString())
            // The count never goes below 1. For example, at 2 a tap gives 1, and at 1 a tap does
            // nothing and skips the recalculation.
            if (curNum > 1) {
                curNum--
                addView.text = curNum.toString()
                item.productNum = curNum
                mICalculateListener.onNeedCalculate()
            }

        }

        add.clickDelay {


            var curNum = Integer.parseInt(addView.text.toString())
            // A null stockCount means no upper limit, so every tap adds one.
            if (item.stockCount == null) {
                curNum++
                addView.text = curNum.toString()
                item.productNum = curNum
                mICalculateListener.onNeedCalculate()
            } else if (item.stockCount!! > curNum) {
                curNum++
                addView.text = curNum.toString()
                item.productNum = curNum
                mICalculateListener.onNeedCalculate()
            } else {
                ToastUtils.showLong("库存不足")
            }
        }


    }
}
