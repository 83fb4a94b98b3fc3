/*
 * Applies a price preview to the order screen. It commits the chosen coupon ids into
 * activity.couponIds, where the submit listener reads them, and updates the total price, item
 * count, savings and delivery notice.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.widget.TextView

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R

import com.belvetia.community.android.bean.PayPriceResponse

import java.math.BigDecimal
import java.math.RoundingMode


class CouponPriceObserver(
    private val chooser: CouponChooseListener,
    private val data: ArrayList<Int>,
    private val size: Int
) : Observer<PayPriceResponse> {
    override fun onChanged(t: PayPriceResponse) {
        // Clearing before adding replaces the earlier selection, so ids from previous choices do
        // not pile up.
        chooser.observer.clickListener.activity.couponIds.clear()
        chooser.observer.clickListener.activity.couponIds.addAll(data)
        var payPrice = t.payPrice
        // Rounds HALF_UP to two places: 12.345 shows as ￥12.35.
        var roundedPayPrice = BigDecimal(payPrice.toString()).setScale(2, RoundingMode.HALF_UP)
        chooser.observer.clickListener.activity.findViewById<TextView>(R.id.tv_commitOrder_allPrice)
            .setText("￥$roundedPayPrice ")
        chooser.observer.clickListener.activity.findViewById<TextView>(R.id.tv_commitOrder_allSize)
            .setText("共计 $size 件")
        // The sum of discount and coupon amounts is shown unrounded, unlike the pay price.
        var savePrice = t.discountPrice + t.couponPrice
        chooser.observer.clickListener.activity.findViewById<TextView>(R.id.tv_commitOrder_salePrice)
            .setText("(已节省￥$savePrice)")
        // Only stores the notice text on the activity; the delivery threshold comes from the
        // response's startingPrice.
        chooser.observer.clickListener.activity.noticeSm =
            "送货上门服务，选购商品必须大于${t.startingPrice}元才可配送，感谢您的支持与理解"
    }
}
