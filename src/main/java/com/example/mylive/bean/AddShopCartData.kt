/*
 * Immutable cart item record; price is a String while productNum is an Int.
 */
package com.example.mylive.bean

data class AddShopCartData(
    val checked: Boolean,
    val picUrl: String,
    val price: String,
    val productId: Int,
    val productNum: Int,
    val specId: Int
)
