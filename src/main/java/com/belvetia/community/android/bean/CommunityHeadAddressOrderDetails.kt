/*
 * Holds the same sixteen property names as CommunityHeadAddress, but community, distanceNum,
 * updatedTime and updatedUser are typed Any, so they accept any non-null value.
 */
package com.belvetia.community.android.bean

data class CommunityHeadAddressOrderDetails(
    val address: String,
    val community: Any,
    val communityHead: Any,
    val communityId: Int,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val distanceNum: Any,
    val enabled: Boolean,
    val headId: Int,
    val id: Int,
    val lat: Double,
    val lon: Double,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
