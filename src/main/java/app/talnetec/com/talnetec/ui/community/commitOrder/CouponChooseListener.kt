/*
 * Runs when coupons are confirmed in the selection dialog. It builds a price-preview request from
 * the chosen coupon ids and the cart lines, then asks the view model for the payable price. It
 * reaches the activity through observer.clickListener.activity. The chosen ids and the total item
 * count go to CouponPriceObserver, which commits them only after the price comes back.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import androidx.lifecycle.LifecycleOwner

import app.talnetec.com.talnetec.ui.order.suborder.CouPonSelectDialog

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

class CouponChooseListener(val observer: CouponListObserver) : CouPonSelectDialog.onChooseListener {
    override fun onChoose(data: ArrayList<Int>) {
        var priceRequest = JsonObject()
        var array = JsonArray()
        for (datum in data) {
            array.add(datum)
        }
        priceRequest.add("couponUserIds", array)
        var shopCartSpecReqList = JsonArray()
        var size = 0
        for (shopCartResponse in observer.clickListener.activity.product!!.shopCartResponseList) {
            var shopCartSpecReq = JsonObject()
            // Counts items rather than lines: lines with productNum 3 and 1 give size 4.
            size += shopCartResponse.productNum
            // Turning the value into a string before BigDecimal avoids the binary expansion of a
            // floating value. HALF_UP then rounds to two places: "1.005" becomes 1.01.
            var price = shopCartResponse.price * shopCartResponse.productNum
            shopCartSpecReq.addProperty(
                "price",
                BigDecimal(price.toString()).setScale(2, RoundingMode.HALF_UP)
            )
            shopCartSpecReq.addProperty("productNum", shopCartResponse.productNum)
            //商品规格id
            shopCartSpecReq.addProperty("specId", shopCartResponse.specId)
            shopCartSpecReqList.add(shopCartSpecReq)
        }
        var uniky = ""
        // The key has one element from arr for each position of arr. Picks repeat, so the key is a
        // random draw, not a shuffle.
        for (i in 0 until observer.clickListener.activity.arr.size) {
            // The index falls in 0..size-1. With size 10, random×9 is in [0, 9), and rounding
            // makes 0 and 9 half as likely as the other indices.
            var n = (Math.random() * (observer.clickListener.activity.arr.size - 1)).roundToInt()
            uniky += observer.clickListener.activity.arr[n]
        }
        var merchantId = MmkvHelper.getInstance().getLong(Constant.MERCHANT_ID, Long::class.java)
        priceRequest.addProperty("orderType", 6)
        //订单来源
        priceRequest.addProperty("source", 1)
        priceRequest.addProperty("uniqueKey", uniky)
        priceRequest.addProperty("merchantId", merchantId)
        priceRequest.addProperty("communityType", observer.clickListener.activity.communityType)
        priceRequest.addProperty("communityHeadId", observer.clickListener.activity.communityHeadId)
        priceRequest.add("specRequests", shopCartSpecReqList)
        // Contact fields are sent empty because the preview only needs pricing.
        priceRequest.addProperty("contactsName", "")
        priceRequest.addProperty("contactsPhone", "")
        // Each confirmation registers a new observer on the returned LiveData, scoped to the
        // activity's lifecycle.
        observer.clickListener.activity.viewModel.getPayPrice(priceRequest).observe(
            observer.clickListener.activity as LifecycleOwner,
            CouponPriceObserver(this, data,size)
        )
    }
}
