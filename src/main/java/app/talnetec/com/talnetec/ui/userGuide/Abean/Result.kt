/*
 * Holds one settlement record as an immutable value: merchant, period, status and type codes with
 * descriptions, order count, monetary totals and audit fields; dates stay as unparsed strings.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

/**
 * The three Any-typed name fields take any non-null value, and every total is a binary
 * floating-point Double rather than an exact decimal.
 */
data class Result(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val merchantId: Int,
    val merchantName: Any,
    val orderCount: Int,
    val settlementDate: String,
    val settlementPeriod: String,
    val settlementTarget: Int,
    val settlementType: Int,
    val settlementTypeDesc: String,
    val status: Int,
    val statusDesc: String,
    val totalAmount: Double,
    val totalCommunityHeadExpensesAmount: Double,
    val totalPartProductRefundAmount: Double,
    val totalReturnAmount: Double,
    val totalRoyaltyAmount: Double,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
)
