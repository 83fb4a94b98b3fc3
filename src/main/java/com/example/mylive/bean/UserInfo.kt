/*
 * Holds one user profile record, and every field is fixed except headImg.
 */
package com.example.mylive.bean

data class UserInfo(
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
    val userType: Int
)
