/*
 * Holds one order's details as read-only properties: merchant and community-head data, product
 * lines, users, prices, and status and type codes paired with their text descriptions.
 */
package com.belvetia.community.android.bean

import app.talnetec.com.talnetec.data.community.User

/**
 * Equality, hashCode and copy cover all 24 properties; the two Any-typed ones accept any non-null
 * value unchecked.
 */
data class OrderDetailsNew(
    val communityHead: CommunityHead,
    val companyId: Int,
    val discountPrice: Double,
    val id: String,
    val isFirstOrder: Boolean,
    val merchantId: Int,
    val merchantImage: String,
    val merchantName: String,
    val orderAddressResponse: Any,
    val orderCommunityHeader: OrderCommunityHeader,
    val orderProductResponses: List<OrderProductResponse>,
    val orderProductTicketResponses: Any,
    val orderStatus: Int,
    val orderStatusDesc: String,
    val orderTime: String,
    val orderType: Int,
    val orderTypeDesc: String,
    val payPrice: Double,
    val payment: String,
    val productCount: Int,
    val refundPrice: Double,
    val remarks: String,
    val totalPrice: Double,
    val users: List<User>
)
