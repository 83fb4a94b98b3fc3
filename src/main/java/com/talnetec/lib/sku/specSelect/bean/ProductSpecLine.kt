/*
 * Holds the price and stock count of one product spec on a sale date.
 */
package com.talnetec.lib.sku.specSelect.bean

import java.io.Serializable

data class ProductSpecLine(
    val id: Int,
    val price: Double,
    val productId: Int,
    val saleDate: String,
    val specId: Long,
    val stockCount: Int
) : Serializable
