/*
 * A single shared observer that accepts lists of UseCouPon and takes no action.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.ui.coupon.UseCouPon

object CouponListObserver: Observer<ArrayList<UseCouPon>> {

    override fun onChanged(t: ArrayList<UseCouPon>) {
    }
}
