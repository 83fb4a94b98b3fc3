/*
 * Holds the same community fields as Community, but types updatedTime as String and updatedUser as
 * Int instead of Any.
 */
package com.belvetia.community.android.bean

data class CommunityBeanNew2(
    val communityHead: Any,
    val communityHeadAddressList: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val distanceNum: Any,
    val districtId: Int,
    val districtName: Any,
    val enabled: Boolean,
    val id: Int,
    val lat: Double,
    val lon: Double,
    val name: String,
    val type: Int,
    val typeDesc: Any,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
)
