/*
 * Pairs an order id with its pay price as one immutable value.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class OrderInfo(
        val payPrice: Double,
        val orderId: String
)
