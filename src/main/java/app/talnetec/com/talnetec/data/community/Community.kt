/*
 * Holds one community record as immutable data: its name, type, district, coordinates, enabled
 * flag, and the users and times of creation and update.
 */
package app.talnetec.com.talnetec.data.community

import java.io.Serializable

/**
 * Java serialization writes every field, so the values held in the fields typed Any must be
 * serializable at runtime.
 */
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
) : Serializable
