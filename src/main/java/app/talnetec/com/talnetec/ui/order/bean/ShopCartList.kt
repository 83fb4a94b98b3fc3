package app.talnetec.com.talnetec.ui.order.bean

/**
 *    desc   : 订单中某个商品所包含的信息
 */
data class ShopCartList(
    val id: Int,
    val merchantId: Int,
    val price: Double,
    val productId: Int,
    val productNum: Int,
    val specId: Int
)
