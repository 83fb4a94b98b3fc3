/*
 * Describes one priced product line for settlement; only productNum can change, and stockCount may
 * be null.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean

data class SettlementProductResponse(
    val limitNum: Int,
    val minNum: Int,
    val picUrl: String,
    val price: Double,
    val productName: String,
    var productNum: Int,
    val specId: Long,
    val specName: String,
    val stockCount: Int?,
    val totalPrice: Double,
    val shopCartId:Int
)
