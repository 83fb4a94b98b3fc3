/*
 * One start callback and four outcomes. Only the error outcome carries data, and both of its parts
 * are nullable.
 */
package com.talnetec.library.wechathelper.listener

/**
 * Answers of a WeChat payment.
 */
interface OnWeChatPaymentListener {
    fun onWeChatPaymentStart()

    fun onWeChatPaymentSuccess()

    fun onWeChatPaymentCancel()

    fun onWeChatPaymentAuthDenied()

    fun onWeChatPaymentError(errorCode: Int?, errorMessage: String?)
}
