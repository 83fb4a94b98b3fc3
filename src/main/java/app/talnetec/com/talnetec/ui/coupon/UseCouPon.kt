/*
 * Describes one coupon a user holds: its discount, minimum spend, validity window, status and
 * whether it can be used right now.
 */
package app.talnetec.com.talnetec.ui.coupon

data class UseCouPon(
    val couponId: Int,
    val couponName: String,
    val desc: Any,
    val discount: Double,
    val endTime: String,
    val id: Int,
    val isEnableUsed: Boolean,
    val isOverlayUse: Boolean,
    val min: Int,
    val reason: Any,
    val scopeType: Int,
    val scopeTypeDesc: String,
    val startTime: String,
    val status: Int,
    val statusDesc: String,
    val tag: Any,
    val userId: Int
)
