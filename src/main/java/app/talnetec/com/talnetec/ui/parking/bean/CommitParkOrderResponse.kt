/*
 * Holds five read-only values, with equals, hashCode, copy and toString generated by Kotlin.
 */
package app.talnetec.com.talnetec.ui.parking.bean

data class CommitParkOrderResponse(
    val code: String,
    val msg: String,
    val orderId: String,
    val payPrice: Double,
    val toPay: Boolean
)
