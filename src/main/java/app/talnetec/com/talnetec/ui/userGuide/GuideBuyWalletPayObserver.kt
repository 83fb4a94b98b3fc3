/*
 * Reacts to the wallet payment response. A success code toasts success and calls paySuccess with
 * the order id reached through the dialog listener. Any other code shows the insufficient-balance
 * toast.
 */
package app.talnetec.com.talnetec.ui.userGuide

import com.talnetec.common.contract.BaseResult
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import com.blankj.utilcode.util.ToastUtils

class GuideBuyWalletPayObserver(
    private val listener: GuideBuyWalletPayDialogListener,
    private val payPassword: String)
    : Observer<OrderWechatResponse> {
    override fun onChanged(t: OrderWechatResponse?) {
        // A null emission throws here because of !!.
        if (t!!.code==BaseResult.SUCCESS_CODE){
            ToastUtils.showLong("支付成功")
            listener.activity.paySuccess(listener.order.orderId)

        }else ToastUtils.showShort("钱包余额不足")
    }
}
