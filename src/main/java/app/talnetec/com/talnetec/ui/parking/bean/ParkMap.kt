/*
 * Holds one park area record linked to its layer through layerId, with name, picture fields,
 * status and audit fields.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * Fields typed Any need a cast or type check before member use; generated equality compares all
 * seventeen fields.
 */
data class ParkMap(
        val areaName: String,
        val areaPic: String,
        val areaPicDesc: String,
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
        val statusDesc: Any,
        val updatedTime: String,
        val updatedUser: Int,
        val updatedUserName: Any
)
