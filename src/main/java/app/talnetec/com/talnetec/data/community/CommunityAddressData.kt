/*
 * Holds one address entry within a community. It pairs the address text and coordinates with its
 * full Community record, head details and audit fields.
 */
package app.talnetec.com.talnetec.data.community

import java.io.Serializable

/**
 * Serializing an instance also writes out the nested Community, which implements Serializable
 * itself.
 */
data class CommunityAddressData(
    val address: String,
    val community: Community,
    val communityHead: Any,
    val communityId: Int,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val distanceNum: Any,
    val enabled: Boolean,
    val headId: Int,
    val headImg: Any,
    val headImgUrl: Any,
    val id: Int,
    val lat: Double,
    val lon: Double,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
) : Serializable
