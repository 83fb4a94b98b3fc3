/*
 * Price, stock and purchase-limit figures for one product specification, kept as a
 * Java-serializable value.
 */
package com.example.mylive.bean

import java.io.Serializable

/**
 * Every field is fixed except imageUrl, which stays var so it can be reassigned after
 * construction.
 */
data class ProductSpecResponseList(
    val discountPrice: Double,
    val id: Int,
    val limitNum: Int,
    val minNum: Int,
    val platFormPrice: Double,
    val productId: Int,
    val productSpecs: String,
    val retailPrice: Double,
    val stockCount: Int,
    val storePrice: Double,
    val vipPrice: Double,
    var imageUrl: String,
) : Serializable {
}
