/*
 * Holds one guide booking order as an immutable record with contact details, price, QR code and
 * order statuses, refund reason, the nested GuideUser, and creation and update audit fields.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

/**
 * As a data class, equals, hashCode and copy use all 22 properties, and none is nullable, so every
 * value must be given.
 */
data class GuideOrder(
    val bookingDate: String,
    val contactsName: String,
    val contactsPhone: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: String,
    val enabled: Boolean,
    val guideUser: GuideUser,
    val guideUserId: Int,
    val id: Int,
    val orderId: String,
    val price: Double,
    val qrCode: String,
    val qrCodeStatus: Int,
    val qrCodeStatusDesc: String,
    val refundReason: String,
    val remark: String,
    val status: Int,
    val statusDesc: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String
)
