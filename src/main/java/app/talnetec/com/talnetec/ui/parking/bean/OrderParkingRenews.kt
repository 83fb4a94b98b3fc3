/*
 * Holds fourteen read-only properties; id is a Long and orderParkingId is a String.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * Only createdUserName is typed Any, so it alone needs a cast before use.
 */
data class OrderParkingRenews(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Long,
    val orderParkingId: String,
    val payPrice: Double,
    val price: Double,
    val renewHours: Int,
    val renewTime: String,
    val status: Int,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String
)
