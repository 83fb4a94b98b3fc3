/*
 * Holds one guide booking within an order, with dates, price, QR code, status codes and the nested
 * GuideUser.
 */
package app.talnetec.com.talnetec.ui.order.bean

/**
 * Fields typed Any, such as contactsName and statusDesc, have no static type, so callers must cast
 * them; status and qrCodeStatus are plain Int codes.
 */
data class OrderGuideUser(
    val bookingDate: String,
    val contactsName: Any,
    val contactsPhone: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val guideUser: GuideUser,
    val guideUserId: Int,
    val id: Int,
    val orderId: String,
    val price: Double,
    val qrCode: String,
    val qrCodeStatus: Int,
    val qrCodeStatusDesc: Any,
    val refundReason: Any,
    val remark: String,
    val status: Int,
    val statusDesc: Any,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
)
