package com.belvetia.community.android.bean

/**
 * 团长详情
 */
data class CommunityHeadOrderDetails(
        val bankCard: Any,
        val closeTime: Any,
        val commission: Any,
        val communityHeadAddress: CommunityHeadAddressOrderDetails,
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
        val openTime: Any,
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
        val wechatNum: Any,
        val withdrawType: Int,
        val withdrawTypeDesc: Any
)
