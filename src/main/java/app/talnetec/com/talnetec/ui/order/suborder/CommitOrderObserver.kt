/*
 * Turns a committed order into a payment through Alipay, WeChat Pay or the wallet, as the flags
 * select. When the commit response arrives, onChanged requests that channel's payment data from
 * OrderViewModel.orderPay and observes the returned LiveData with the activity as lifecycle owner.
 * It then hands the result to the Alipay SDK, to WeChatHelper, or to the wallet result check.
 * Every successful path ends in the activity's paySuccess with the response's order id.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import com.talnetec.common.contract.BaseResult
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.order.bean.PayResult
import app.talnetec.com.talnetec.view.InputDialog

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.ShopCart
import com.google.gson.JsonObject
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The three flags are read independently, so every flag set to true starts its own payment flow
 * for the same response.
 */
class CommitOrderObserver(
    private val orderViewModel: OrderViewModel,
    private val listener: InitViewListener,
    private val jsonObject: JsonObject,
    private val alipay: Boolean,
    private val wechat: Boolean,
    private val wallet: Boolean
) :
    Observer<CommitOrderResponse> {
    override fun onChanged(response: CommitOrderResponse?) {
        if (alipay) {
            // The first cart entry must exist and be a ShopCart, since its product name labels the
            // payment; payPrice is passed for both amount arguments.
            orderViewModel.orderPay(
                true, "ali_pay", response!!.orderId,
                (listener.activity.product.shopCartResponseList[0] as ShopCart).productName,
                response!!.payPrice, response!!.payPrice
            ).observe(listener.activity, Observer {
                GlobalScope.launch {
                    // payV2 blocks until the Alipay flow returns, so it runs inside a coroutine
                    // and not on the main thread; the true argument lets the SDK show its loading
                    // UI.
                    val payDeffer = async { PayTask(listener.activity).payV2(it.htmlStr, true) }
                    val result = payDeffer.await()
                    Log.i("msp", payDeffer.toString())
                    // PayResult parses the raw result map, and its status and memo drive the alert
                    // text.
                    val payResult = PayResult(result)
                    val resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    listener.activity.runOnUiThread {
                        // Alerts are switched back to the UI thread because this block runs on a
                        // coroutine worker; the memo is appended to either message.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            listener.activity.showAlert(
                                listener.activity,
                                listener.activity.getString(R.string.pay_success) + payResult.getMemo(),
                                DialogInterface.OnDismissListener {
                                    // paySuccess runs only after the user dismisses the success
                                    // alert, not the moment payment completes.
                                    listener.activity.paySuccess(response!!.orderId)
                                })
                        } else {
                            listener.activity.showAlert(
                                listener.activity,
                                listener.activity.getString(R.string.pay_failed) + payResult.getMemo()
                            )
                        }
                    }
                }
            })
        }
        if (wechat) {
            orderViewModel.orderPay(
                true, "wechat_pay", response!!.orderId,
                (listener.activity.product.shopCartResponseList[0] as ShopCart).productName,
                response!!.payPrice, response!!.payPrice
            ).observe(listener.activity, Observer {
                // WeChatHelper takes the payment data from orderPay and reports the outcome
                // through the listener; only the success callback moves on, the others show a
                // toast.
                val weChatApi = WeChatHelper.getInstance(listener.activity)
                weChatApi.payment(it, object : OnWeChatPaymentListener {
                    override fun onWeChatPaymentStart() {
                    }

                    override fun onWeChatPaymentSuccess() {
                        listener.activity.paySuccess(response!!.orderId)
                    }

                    override fun onWeChatPaymentError(errorCode: Int?, errorMessage: String?) {
                        ToastUtils.showLong("支付失败")
                    }

                    override fun onWeChatPaymentCancel() {
                        ToastUtils.showLong("取消支付")
                    }

                    override fun onWeChatPaymentAuthDenied() {
                        ToastUtils.showLong("拒绝授权支付")
                    }
                })
            })
        }
        if (wallet) {
            listener.activity.inputDialog = InputDialog(listener.activity, "支付确认",
                "请输入支付密码",
                object : app.talnetec.com.talnetec.view.InputDialog.OnDialogListener {
                    override fun onChoose(msg: String) {
                        // The typed password is sent as a lowercase MD5 hex digest in orderPay's
                        // extra argument.
                        val pass = EncryptUtils.encryptMD5ToString(msg).toLowerCase()
                        orderViewModel.orderPay(
                            true, "wallet_pay", response!!.orderId,
                            (listener.activity.product.shopCartResponseList[0] as ShopCart).productName,
                            response!!.payPrice, response!!.payPrice, pass
                        ).observe(listener.activity, Observer {
                            // Any code other than SUCCESS_CODE shows the insufficient-balance
                            // toast, whatever the actual failure.
                            if (it.code == BaseResult.SUCCESS_CODE) {
                                listener.activity.paySuccess(response!!.orderId)
                            } else {
                                ToastUtils.showShort("钱包余额不足")
                            }
                        })
                    }

                    override fun onCancel() {
                        listener.activity.inputDialog!!.dismiss()
                    }
                })
            // The dialog is stored on the activity before it is shown so that onCancel can reach
            // it and dismiss it.
            listener.activity.inputDialog!!.show()
        }
    }
}
