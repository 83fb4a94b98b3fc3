/*
 * Holds a gift order reply: status, order id, price, payment flag.
 */
package app.talnetec.com.talnetec.data.live.bean

data class CreateGiftOrderResponse(
    val code: String,
    val msg: String,
    val orderId: String,
    val payPrice: Double,
    val toPay: Boolean
)
