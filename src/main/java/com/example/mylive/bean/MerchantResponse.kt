/*
 * Holds one merchant's identity, head image URL, settlement products and integer transport type
 * codes.
 */
package com.example.mylive.bean

data class MerchantResponse(
    val bizType: Int,
    val headImgUrl: String,
    val merchantId: Int,
    val name: String,
    val settlementProductResponseList: List<SettlementProductResponse>,
    val transportTypeList: List<Int>
)
