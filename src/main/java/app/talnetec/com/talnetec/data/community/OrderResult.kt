/*
 * Wraps an OrderList page with a status code and message.
 */
package app.talnetec.com.talnetec.data.community

data class OrderResult(
    val code: String,
    val data: OrderList,
    val msg: String
)
