/*
 * Immutable value holding one parking order's plate, address, dates and status.
 */
package app.talnetec.com.talnetec.ui.parking.bean

data class ParkOrder(
    val carPlate: String,
    val endDate: String,
    val orderId: String,
    val orderStatus: Int,
    val orderStatusDesc: String,
    val parkAddress: String,
    val startDate: String
)
