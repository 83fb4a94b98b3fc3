/*
 * Holds one parking order as plain values: plate, start and end times, park, area, layer and stall
 * ids with descriptions, prices, overtime figures and a list of renewals; being a data class, its
 * equality and copies use every field.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * Fields typed Any carry no type checks, so callers must cast them; the time fields are kept as
 * unparsed strings.
 */
data class OrderParkingResponse(
    val carPlate: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val endTime: String, //结束时间
    val hours: Int,
    val id: Int,
    val orderId: String,
    val orderParkingRenews: List<OrderParkingRenews>,
    val outTimeCount: Int,
    val outTimePrice: Double,
    val parkAreaDesc: String,
    val parkAreaId: Int,
    val parkId: Int,
    val parkInfoDesc: String,
    val parkLayerDesc: String,
    val parkLayerId: Int,
    val parkPrice: Double,
    val parkStallId: Int,
    val startTime: String, //开始时间
    val type: Int,
    val unit_price: Any,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any,
    val userCarId: Int,
    val userCarTypeDesc: Any
)
