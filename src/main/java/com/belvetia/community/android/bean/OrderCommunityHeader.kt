/*
 * Holds one record tying an order to a community header, with contact details, delivery type,
 * timestamps and user ids, and carries no logic of its own.
 */
package com.belvetia.community.android.bean

/**
 * Equality, hashCode, copy and toString cover every constructor property, so two instances compare
 * equal only when all of them match, including the Any-typed ones.
 */
data class OrderCommunityHeader(
    val arriveTime: String,
    val calFlag: Any,
    val calTime: Any,
    val commission: Any,
    val commissionTypeDesc: Any,
    val communityHead: Any,
    val communityHeaderId: Int,
    val contactsName: String,
    val contactsPhone: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val deliverType: Int,
    val enabled: Boolean,
    val firstOrderDesc: Any,
    val headName: Any,
    val id: Int,
    val orderId: String,
    val orderInfo: Any,
    val orderPayPrice: Any,
    val orderRefundPrice: Any,
    val orderStatusDesc: Any,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
