/*
 * Holds one user record as an immutable value with no logic or defaults, so every caller must
 * supply all fields when constructing it.
 */
package com.belvetia.community.android.bean

/**
 * Equality, hashCode, toString and copy are all generated from the 28 properties; fields typed Any
 * are non-null but carry no type, so readers must cast them.
 */
data class UserInfoNew(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val deptIdList: Any,
    val email: Any,
    val enabled: Boolean,
    val headImg: Any,
    val headImgUrl: Any,
    val id: Long,
    val nickName: String,
    val phone: String,
    val realName: String,
    val recommendUuid: String,
    val roleIdList: Any,
    val sex: Int,
    val sexDesc: Any,
    val source: Int,
    val sourceDesc: Any,
    val status: Int,
    val ukey: Any,
    val unionId: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any,
    val userName: String,
    val userTypeDesc: Any,
    val userTypeList: List< Int>,
    val userWechatLinkList: Any
)
