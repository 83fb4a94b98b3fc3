package app.talnetec.com.talnetec.ui.coupon

/**
 * A coupon of the coupon square (name, timeType, days, isReceive) or of the user's own list
 * (couponName, status, statusDesc).
 */
data class CouPon(
    val id: Int,
    val discount: Double,
    val min: Int,
    val startTime: String?,
    val endTime: String?,
    val couponName: String?,
    val name: String?,
    val status: Int,
    val statusDesc: String?,
    /** 2: valid between startTime and endTime; otherwise valid for [days] days after claiming. */
    val timeType: Int,
    val days: Int,
    val isReceive: Boolean
)
