/*
 * Pairs an overall total price with a list of merchant responses.
 */
package com.example.mylive.bean

data class ShopCartToProductInfoData(
    val allTotalPrice: Double,
    val merchantResponses: List<MerchantResponse>
)
