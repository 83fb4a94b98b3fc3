/*
 * Immutable record of one spec's quantity, price text and checked flag.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean

data class AddShopCartData(
    val checked: Boolean,
    val price: String,
    val productId: Int,
    val productNum: Int,
    val specId: Long
)
