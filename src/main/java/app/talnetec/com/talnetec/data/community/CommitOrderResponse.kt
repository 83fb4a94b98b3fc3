/*
 * Immutable record holding a string code and message, an order id, a Double payPrice and a toPay
 * flag.
 */
package app.talnetec.com.talnetec.data.community

data class CommitOrderResponse(
    val code: String,
    val msg: String,
    val orderId: String,
    val payPrice: Double,
    val toPay: Boolean
)
