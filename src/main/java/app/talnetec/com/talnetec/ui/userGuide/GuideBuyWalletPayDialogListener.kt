/*
 * Handles the wallet password dialog. On confirm it hashes the entry and submits a wallet payment
 * for the order, observed by GuideBuyWalletPayObserver. On cancel it closes the activity's
 * inputDialog.
 */
package app.talnetec.com.talnetec.ui.userGuide

import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.view.InputDialog
import com.blankj.utilcode.util.EncryptUtils

class GuideBuyWalletPayDialogListener(val activity: GuideBuyActivity,val order:CommitOrderResponse) : InputDialog.OnDialogListener {
    override fun onChoose(msg: String) {
        // Only the lowercase MD5 hex digest of the entry is passed on to orderPay.
        val password = EncryptUtils.encryptMD5ToString(msg).toLowerCase()
        // order.payPrice fills both amount arguments.
        activity.viewModel.orderPay(true,
            "wallet_pay",order.orderId,
            "导游订单",order.payPrice,
            order.payPrice,password)
            .observe(activity, GuideBuyWalletPayObserver(this,password))
    }

    override fun onCancel() {
        activity.inputDialog.dismiss()
    }
}
