/*
 * Holds one merchant record as read-only values, with times kept as strings and flags as booleans;
 * nothing here checks or converts them.
 */
package com.belvetia.community.android.bean

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, so two
 * instances with the same id but any other differing field are unequal.
 */
data class MerchantNew(
    val address: String,
    val auditOpinion: String,
    val auditUser: Int,
    val bizType: Int,
    val cityId: Int,
    val code: String,
    val companyId: Int,
    val createdTime: String,
    val createdUser: Int,
    val distanceNum: Int,
    val enabled: Boolean,
    val headImg: String,
    val headImgUrl: String,
    val id: Long,
    val introduction: String,
    val isAutoPrint: Boolean,
    val isCityStore: Boolean,
    val isLarge: Boolean,
    val isSelfEmployed: Boolean,
    val languageId: Int,
    val name: String,
    val starScore: Double,
    val status: Int,
    val templateId: Int,
    val updatedTime: String,
    val updatedUser: Int,
    val userId: Int
)
