/*
 * Holds one merchant record as an immutable value: identity, city, company, audit and status
 * codes, creation and update stamps, and display text.
 */
package com.belvetia.community.android.bean

/**
 * Every property is non-null and set only through the constructor. The Any-typed ones accept any
 * object, so callers must check its type before use. The generated equals, hashCode and copy cover
 * all properties.
 */
data class MerchantInfo(
    val address: String,
    val auditOpinion: String,
    val auditUser: Int,
    val auditUserName: Any,
    val bizType: Int,
    val bizTypeDesc: Any,
    val cityId: Int,
    val cityName: Any,
    val code: String,
    val companyId: Int,
    val companyName: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val distanceNum: Any,
    val enabled: Boolean,
    val headImg: String,
    val headImgUrl: Any,
    val id: Long,
    val introduction: String,
    val isAutoPrint: Boolean,
    val isCityStore: Boolean,
    val isLarge: Boolean,
    val isSelfEmployed: Boolean,
    val languageId: Int,
    val languageName: Any,
    val name: String,
    val noticeDesc: String,
    val starScore: Double,
    val status: Int,
    val statusDesc: Any,
    val templateId: Int,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any,
    val userId: Int,
    val userName: Any
)
