/*
 * Holds one product line of an order as an immutable record with unit price, quantity, line total
 * and a comment status code.
 */
package app.talnetec.com.talnetec.ui.order.bean

/**
 * Price and totalPrice are stored separately, and nothing here derives one from the other.
 */
data class OrderProductResponse(val id: Int,
                                val merchantId: Int,
                                val orderId: String,
                                val picUrl: String,
                                val price: Double,
                                val productId: Int,
                                val productName: String,
                                val productNum: Int,
                                val specId: Long,
                                val specName: String,
                                val totalPrice: Double,
                                val commentStatus: Int)
