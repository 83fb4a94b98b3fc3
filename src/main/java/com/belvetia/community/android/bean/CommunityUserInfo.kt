/*
 * Carries one user's profile; headImg is the only mutable property and unionId the only nullable
 * one.
 */
package com.belvetia.community.android.bean

data class CommunityUserInfo(
    val createdTime: String,
    val createdUser: Int,
    val email: String,
    val enabled: Boolean,
    var headImg: String,
    val id: Int,
    val nickName: String,
    val phone: String,
    val realName: String,
    val sex: Int,
    val source: Int,
    val status: Int,
    val unionId: String?,
    val userName: String,
    val userTypeList: List<Int>
)
