/*
 * One cart line tying merchant, product and spec ids to a count and price.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class ShopCart(
        val merchantId: Int,
        val price: Double,
        val productId: Int,
        val productNum: Int,
        val specId: Int
)
