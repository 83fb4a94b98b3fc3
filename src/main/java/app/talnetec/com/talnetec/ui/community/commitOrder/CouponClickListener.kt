/*
 * Shows a loading dialog, then asks the view model which coupons apply to the current cart lines
 * (spec id and count) for the stored merchant. CouponListObserver dismisses the dialog when the
 * list arrives.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.view.View

import com.android.tu.loadingdialog.LoadingDailog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

class CouponClickListener(val activity: CommitOrderActivity) :View.OnClickListener {
    override fun onClick(v: View?) {
        var dialog = LoadingDailog(activity)
        dialog.show()
        val array = JsonArray()
        for (shopCartResponse in activity.product!!.shopCartResponseList){
            val jsonObject = JsonObject()
            jsonObject.addProperty("productNum", shopCartResponse.productNum)
            jsonObject.addProperty("specId", shopCartResponse.specId)
            array.add(jsonObject)
        }
        val merchantId = MmkvHelper.getInstance().getLong(Constant.MERCHANT_ID, Long::class.java)
        // toInt keeps only the low 32 bits of the stored Long merchant id.
        activity.viewModel.getCouPon(merchantId.toInt(),array).observe(activity, CouponListObserver(this,dialog))
    }
}
