/*
 * Immutable value for one order's full details: merchant, status and type codes with descriptions,
 * three prices, and lists of parking and product responses.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * Fields typed Any declare no structure.
 */
data class ParkOrderDetails(
    val companyId: Any,
    val discountPrice: Double,
    val id: String,
    val merchantId: Int,
    val merchantName: String,
    val orderParkingResponses: List<OrderParkingResponse>,
    val orderProductResponses: List<Any>,
    val orderProductTicketResponses: Any,
    val orderStatus: Int,
    val orderStatusDesc: String,
    val orderTime: String,
    val orderType: Int,
    val orderTypeDesc: String,
    val payPrice: Double,
    val payment: Any,
    val remarks: String,
    val totalPrice: Double
)
