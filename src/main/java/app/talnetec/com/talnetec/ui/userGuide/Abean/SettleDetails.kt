/*
 * Holds one settlement entry's amounts, royalty ratio and audit fields as an immutable Kotlin data
 * class, so equality, hashing, toString and copy all use every constructor field.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

data class SettleDetails(
    val communityHeadExpensesAmount: Double,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val merchantId: Int,
    val merchantName: Any,
    val orderId: String,
    val partProductRefundAmount: Double,
    val returnAmount: Double,
    val royaltyAmount: Double,
    val royaltyRatio: Double,
    val settlementId: Int,
    val totalAmount: Double,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
