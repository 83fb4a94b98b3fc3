/*
 * Holds one parking stall's details and its billing rule list as an immutable value, with no
 * behaviour of its own.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * As a data class it compares, hashes and copies by every constructor property; fields typed Any
 * take any non-null value and need a cast before use.
 */
data class ParkAddPayDetails(
    val carModelDesc: String,
    val carModelId: Int,
    val carModelName: Any,
    val coordinateX: Int,
    val coordinateY: Int,
    val count: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val orderParkingId: Int,
    val parkAreaId: Int,
    val parkAreaName: String,
    val parkBillingRuleList: List<ParkBillingRule>,
    val parkInfoId: Int,
    val parkInfoName: String,
    val parkLayerId: Any,
    val parkLayerName: String,
    val price: Any,
    val restCount: Any,
    val stallNumber: Int,
    val stallStatus: Int,
    val stallStatusDesc: Any,
    val startTime: String,
    val unitPrice: Any,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
)
