/*
 * Carries one order's earnings and status details; as a data class it gets value-based equals,
 * hashCode and copy.
 */
package com.belvetia.community.android.bean

import java.util.Date

data class CommunityEarningsOrderDetailResponses(
    val brokerage: Double,
    val brokerageFlag: Int,
    val orderPrice: Double,
    val orderTime: Date,
    val orderStatus: Int,
    val orderStatusDesc: String,
    val orderId: String
)
