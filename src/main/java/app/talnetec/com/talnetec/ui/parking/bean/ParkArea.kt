/*
 * Holds one parking area record as read-only values; equality, hashing and copy cover all sixteen
 * properties.
 */
package app.talnetec.com.talnetec.ui.parking.bean

data class ParkArea(
    val areaName: String,
    val areaPic: String,
    val areaPicDesc: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val layerId: Int,
    val parkInfoName: Any,
    val parkLayerName: Any,
    val parkStalls: Any,
    val status: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
