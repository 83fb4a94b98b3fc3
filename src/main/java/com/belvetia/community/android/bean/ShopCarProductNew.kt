/*
 * Holds a shop's details and its ShopCartResponse entries as one immutable record.
 */
package com.belvetia.community.android.bean

/**
 * Unlike ShopCarProduct, it is not Serializable and uses a read-only List; shop coordinates stay
 * strings.
 */
data class ShopCarProductNew(
    val address: String,
    val bizBeginTime: String,
    val bizDate: String,
    val bizEndTime: String,
    val bizType: Int,
    val code: String,
    val headImg: String,
    val headImgUrl: String,
    val id: Int,
    val introduction: String,
    val linkEmail: String,
    val linkPerson: String,
    val linkPhone: String,
    val name: String,
    val shopCartResponseList: List<ShopCartResponse>,
    val shopLatitude: String,
    val shopLongitude: String,
    val starScore: Double,
    val status: Int
)
