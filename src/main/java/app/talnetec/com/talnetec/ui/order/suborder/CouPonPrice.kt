package app.talnetec.com.talnetec.ui.order.suborder

/**
 * 选中优惠券后费用
 */
data class CouPonPrice(
    val code: Any,
    val couponPrice: Double,//优惠金额
    val discountPrice: Double,
    val msg: Any,
    val payPrice: Double,//支付费用
    val postagePrice: Double,
    val startingPrice: Double,
    val totalPrice: Double//购物车中商品金额
)
