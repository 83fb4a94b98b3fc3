/*
 * Holds one wallet log entry; WalletDetailsAdapter shows its changeType, changeWallet and
 * createdTime as one list row.
 */
package app.talnetec.com.talnetec.ui.wallet

data class Result(
    val changeType: Int,
    val changeTypeDesc: String,
    val changeWallet: Double,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val isRefund: Boolean,
    val paymentId: String,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any,
    val userId: Int
)
