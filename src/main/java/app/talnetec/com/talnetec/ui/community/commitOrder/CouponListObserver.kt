/*
 * Closes the loading dialog when the usable coupons arrive and opens a fresh CouPonSelectDialog
 * for them. The dialog is stored in activity.couponDialog, replacing any earlier one.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.ui.coupon.UseCouPon
import app.talnetec.com.talnetec.ui.order.suborder.CouPonSelectDialog

import com.android.tu.loadingdialog.LoadingDailog

class CouponListObserver(val clickListener: CouponClickListener,private val dialog:LoadingDailog) : Observer<ArrayList<UseCouPon>> {
    override fun onChanged(t: ArrayList<UseCouPon>) {
        dialog.dismiss()
        clickListener.activity.couponDialog = CouPonSelectDialog(clickListener.activity,t, CouponChooseListener(this))
        clickListener.activity.couponDialog.show()
    }
}
