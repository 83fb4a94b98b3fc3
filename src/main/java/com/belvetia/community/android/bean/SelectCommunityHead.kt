/*
 * Holds a community head's profile, opening hours, earnings, refund and withdrawal details as
 * read-only values; fields typed Any have no static shape, so readers must check or cast them
 * before use.
 */
package com.belvetia.community.android.bean

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property; none has a
 * default or nullable type, so Kotlin callers must pass a non-null value for each.
 */
data class SelectCommunityHead(
    val bankCard: String,
    val closeTime: String,
    val commission: Any,
    val communityHeadAddress: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val expensesType: Int,
    val expensesTypeDesc: Any,
    val expensesValue: Double,
    val fromRecommendUuid: String,
    val id: Int,
    val idCardNum: String,
    val income: Double,
    val isRecommendRewardGrant: Boolean,
    val name: String,
    val openTime: String,
    val orderCount: Any,
    val phone: String,
    val refundNum: Any,
    val refundPrice: Any,
    val sale: Double,
    val status: Int,
    val statusDesc: Any,
    val totalPrice: Any,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any,
    val userId: Int,
    val userName: Any,
    val wechatNum: String,
    val withdrawType: Int,
    val withdrawTypeDesc: Any
)
