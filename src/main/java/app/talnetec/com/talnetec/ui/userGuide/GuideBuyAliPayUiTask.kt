/*
 * Posts the outcome of one Alipay payment: run shows an alert with the success or failure message
 * followed by the result's memo.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.content.DialogInterface
import android.text.TextUtils
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.PayResult

/**
 * Shows the Alipay result of a guide booking on the UI thread; once paid ("9000") and the alert is
 * closed, the booking paid (the activity's payOrder) opens.
 */
class GuideBuyAliPayUiTask(
    private val activity: GuideBuyActivity,
    private val resultStatus: String?,
    private val payResult: PayResult
) : Runnable {
    override fun run() {
        // Only the exact status "9000" counts as paid; null or any other status shows the failure
        // alert and opens nothing.
        if (TextUtils.equals(resultStatus, "9000")) {
            activity.showAlert(activity, activity.getString(R.string.pay_success) + payResult.memo,
                DialogInterface.OnDismissListener { activity.paySuccess(activity.payOrder!!.orderId) })
        } else {
            activity.showAlert(activity, activity.getString(R.string.pay_failed) + payResult.memo)
        }
    }
}
