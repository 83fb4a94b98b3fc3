/*
 * Immutable holder for one order's details: merchant fields, prices, status and type codes with
 * their descriptions, product lines and users.
 */
package com.belvetia.community.android.bean

import app.talnetec.com.talnetec.data.community.User

/**
 * All properties are non-null vals that must be supplied at construction; the three fields typed
 * Any need casts before use.
 */
data class OrderDetaiksNew(
    val communityHead: CommunityHeadOrderDetails,
    val companyId: Int,
    val discountPrice: Double,
    val id: String,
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
    val payment: Any,
    val productCount: Int,
    val refundPrice: Double,
    val remarks: String,
    val totalPrice: Double,
    val users: List<User>
)
