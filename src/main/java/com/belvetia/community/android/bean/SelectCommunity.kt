package com.belvetia.community.android.bean

//查询小区信息
data class SelectCommunity(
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
