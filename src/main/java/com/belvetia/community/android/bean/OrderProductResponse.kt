/*
 * Holds one product line of an order with ids, spec, quantities, prices and status codes; every
 * field is read-only.
 */
package com.belvetia.community.android.bean

data class OrderProductResponse(
    val id: Int,
    val merchantId: Int,
    val merchantName: Any,
    val orderId: String,
    val picUrl: String,
    val price: Double,
    val productId: Int,
    val productName: String,
    val productNum: Int,
    val refundNum: Int,
    val specId: Long,
    val specName: String,
    val status: Int,
    val totalPrice: Double,
    val stockCount:Long,
    val commentStatus: Int


)
