/*
 * Holds one product from a search result, with its prices, stock limits, spec data, merchant and
 * cart fields, and has no logic of its own.
 */
package com.belvetia.community.android.bean

data class SerchProduct(
    val availableDates: String,
    val barCode: Any,
    val catId: Int,
    val costMessage: String,
    val crossBorder: Boolean,
    val discountPrice: Double,
    val id: Int,
    val image: String,
    val imageUrl: String,
    val limitNum: Int,
    val merchantId: Int,
    val merchantName: String,
    val minNum: Int,
    val multiSpec: Boolean,
    val notes: String,
    val platFormPrice: Double,
    val productDesc: String,
    val productSpecResponseList: Any,
    val productSpecs: String,
    val productType: Int,
    val remarks: String,
    val retailPrice: Double,
    val saleCount: Int,
    val sellPoint: String,
    val shopCardId: Long,
    var shopCardNum: Int,
    val specId: Long,
    val status: Int,
    val stockCount: Int,
    val storePrice: Double,
    val title: String,
    val unit: String,
    val vipPrice: Double
)
