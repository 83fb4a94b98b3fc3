/*
 * Holds one product line for settlement: quantity limits, price, spec, stock and cart id.
 */
package com.example.mylive.bean

data class SettlementProductResponse(
    val limitNum: Int,
    val minNum: Int,
    val picUrl: String,
    val price: Double,
    val productName: String,
    var productNum: Int,
    val specId: Int,
    val specName: String,
    val stockCount: Int?,
    val totalPrice: Double,
    val shopCartId: Int
)
