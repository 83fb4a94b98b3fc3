/*
 * Builds the order-submission JSON from the activity's current state when the submit button is
 * tapped, and sends it through the activity's view model. The coupon ids it sends are the ones
 * CouponPriceObserver last wrote into activity.couponIds after a price preview. Contact name and
 * phone come from one of two field pairs, picked by communityType. CommitOrderSubmitObserver,
 * which holds this listener, handles the result.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.view.View
import android.widget.LinearLayout

import app.talnetec.com.talnetec.R

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class CommitOrderSubmitClickListener(val activity: CommitOrderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Runs before validation, so the load-state wrapper is attached to the layout even when a
        // check below returns early.
        activity.setLoadSir(activity.findViewById<LinearLayout>(R.id.layout_activity_CommitOrder))
        val orderDtoRequest = JsonObject()
        val couponIds = JsonArray()
        // An empty couponIds list still adds an empty "couponIds" array to the request.
        for (integer in activity.couponIds) {
            couponIds.add(integer)
        }
        orderDtoRequest.add("couponIds", couponIds)

        // Types 1 and 2 differ only in which name and phone fields they read. Any other value
        // skips both the checks and the contact fields.
        when(activity.communityType){
            // Stops with a short toast if the product, name or phone is null or communityHeadId is
            // 0, so nothing is sent.
            1 -> if (activity.product == null || activity.orderName == null || activity.orderPhone == null || activity.communityHeadId == 0L) {
                ToastUtils.showShort("必要参数未填写")
                return
            } else {
                orderDtoRequest.addProperty("contactsName", activity.orderName)
                orderDtoRequest.addProperty("contactsPhone", activity.orderPhone)
                orderDtoRequest.addProperty("communityHeadId", activity.communityHeadId)
            }
            2-> if (activity.product == null || activity.orderName2 == null || activity.orderPhone2 == null || activity.communityHeadId == 0L) {
                ToastUtils.showShort("必要参数未填写")
                return
            } else {
                orderDtoRequest.addProperty("contactsName", activity.orderName2)
                orderDtoRequest.addProperty("contactsPhone", activity.orderPhone2)
                orderDtoRequest.addProperty("communityHeadId", activity.communityHeadId)
            }
        }
        orderDtoRequest.addProperty("orderType", 6)
        orderDtoRequest.addProperty("source", 1)
        orderDtoRequest.addProperty("orderScene", 2)
        orderDtoRequest.addProperty("uniqueKey", activity.uniky)
        orderDtoRequest.addProperty("communityType", activity.communityType)
        val shopCartSpecReqList = JsonArray()
        // The checks above guarantee product is non-null only for community types 1 and 2.
        for (shopCartResponse in activity.product!!.shopCartResponseList) {
            val shopCartSpecReq = JsonObject()
            // Sends the unit price as stored. CouponChooseListener instead sends price ×
            // productNum rounded to two places.
            shopCartSpecReq.addProperty("price", shopCartResponse.price)
            shopCartSpecReq.addProperty("productNum", shopCartResponse.productNum)
            shopCartSpecReq.addProperty("shopCartId", shopCartResponse.id)
            shopCartSpecReq.addProperty("specId", shopCartResponse.specId)
            shopCartSpecReqList.add(shopCartSpecReq)
        }
        orderDtoRequest.add("specRequests", shopCartSpecReqList)
        activity.viewModel.commitOrder(orderDtoRequest)
            .observe(activity, CommitOrderSubmitObserver(this))
    }
}
