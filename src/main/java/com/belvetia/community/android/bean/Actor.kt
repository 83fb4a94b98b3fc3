/*
 * Holds one immutable actor record of card details, review status, profile image and owning user.
 */
package com.belvetia.community.android.bean

/**
 * Generated equality and hashing compare all fourteen fields, not just id.
 */
data class Actor(
    val cardNumber: String,
    val cardType: String,
    val checkStatus: Int,
    val content: String,
    val createdTime: String,
    val createdUser: Int,
    val enabled: Boolean,
    val headerImage: String,
    val id: Long,
    val isMerchant: Int,
    val nickName: String,
    val peopleCardf: String,
    val peopleCardz: String,
    val userId: Int
)
