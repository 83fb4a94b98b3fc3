/*
 * Holds price figures of a payment as Doubles, plus code and msg typed Any.
 */
package com.belvetia.community.android.bean

data class PayPriceResponse(
    val code: Any,
    val discountPrice: Double,
    val startingPrice: Double,
    val couponPrice: Double,
    val msg: Any,
    val postagePrice: Double,
    val payPrice: Double,
    val totalPrice: Double
)
