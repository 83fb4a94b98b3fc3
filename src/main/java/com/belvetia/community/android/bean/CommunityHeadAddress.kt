/*
 * Holds one address record as sixteen immutable, non-null properties, including a nested
 * Community, latitude/longitude and a Double distance; equality, hashing and copy() compare every
 * property.
 */
package com.belvetia.community.android.bean

data class CommunityHeadAddress(
    val address: String,
    val community: Community,
    val communityHead: Any,
    val communityId: Int,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val distanceNum: Double,
    val enabled: Boolean,
    val headId: Int,
    val id: Int,
    val lat: Double,
    val lon: Double,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
)
