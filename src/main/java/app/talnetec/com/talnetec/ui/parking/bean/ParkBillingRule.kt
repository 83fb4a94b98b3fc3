/*
 * Holds one parking billing rule as plain data: a time window, car model, unit price and unit
 * time, plus creation and update audit fields.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * Fields typed Any take any non-null value, so callers must cast or type-check them before use.
 */
data class ParkBillingRule(
    val beginTime: String,
    val beginTimeDesc: Any,
    val carModel: Int,
    val carModelDesc: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val endTime: String,
    val endTimeDesc: Any,
    val id: Int,
    val merchantId: Int,
    val merchantName: Any,
    val title: String,
    val type: Int,
    val typeDesc: Any,
    val unitPrice: Double,
    val unitPriceByHour: Any,
    val unitTime: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
