/*
 * Records one sent gift: count plus gift, live, order and sender ids.
 */
package app.talnetec.com.talnetec.data.live.bean

/**
 * id and the other Any fields need a cast before use.
 */
data class SendGiftResponse(
    val count: Int,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Any,
    val giftId: Int,
    val id: Any,
    val liveId: Int,
    val orderId: Int,
    val sendUserId: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
