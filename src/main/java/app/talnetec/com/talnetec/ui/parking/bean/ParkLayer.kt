/*
 * Holds one layer record of a park, with its sort key, status and enabled flags, audit fields and
 * the ParkArea entries it contains.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * Generated equals and hashCode include the mutable parkAreaList, so adding or removing areas
 * changes the hash.
 */
data class ParkLayer(
        val createdTime: String,
        val createdUser: Int,
        val createdUserName: Any,
        val enabled: Boolean,
        val id: Int,
        val layerName: String,
        val layerSort: Int,
        val parkAreaList: ArrayList<ParkArea>,
        val parkId: Int,
        val parkInfoName: Any,
        val status: Int,
        val updatedTime: Any,
        val updatedUser: Any,
        val updatedUserName: Any
)
