/*
 * Holds one community record immutably, with equals, hashCode and copy generated over every
 * constructor property.
 */
package com.belvetia.community.android.bean

data class Community(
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
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
