/*
 * One start callback and four outcome callbacks. Only success carries data (code, state, back),
 * and the error's code and message are both nullable.
 */
package com.talnetec.library.wechathelper.listener

/**
 * Answers of a WeChat sign-in. On success the one-time code goes to the app's server, which
 * exchanges it for the user.
 */
interface OnWeChatAuthLoginListener {
    fun onWeChatAuthLoginStart()

    fun onWeChatAuthLoginSuccess(code: String, state: String, back: String)

    fun onWeChatAuthLoginCancel()

    fun onWeChatAuthLoginAuthDenied()

    fun onWeChatAuthLoginError(errorCode: Int?, errorMessage: String?)
}
