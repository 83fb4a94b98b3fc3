package com.belvetia.community.android.bean

//查询小区信息
data class SelectCommunityAll(
    val address: String,
    val community: Community,
    val communityHead: CommunityHead,
    val communityId: Long,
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
