/*
 * Each getter supplies one field of the order, and any of them may return null, as the nullable
 * String types allow.
 */
package com.talnetec.library.wechathelper.listener

/**
 * The signed prepay order that the merchant's server returns, as WeChat pay takes it.
 */
interface IPaymentParams {
    fun onAppId(): String?

    fun onPartnerId(): String?

    fun onPrepayId(): String?

    fun onPackageValue(): String?

    fun onNonceStr(): String?

    fun onTimeStamp(): String?

    fun onSign(): String?
}
