/*
 * Read-only banner record tying image fields to productId, specId and sortNo.
 */
package com.belvetia.community.android.bean

data class ProductBannerNew(
    val id: Int,
    val image: String,
    val imageUrl: String,
    val productId: Int,
    val sortNo: Int,
    val specId: Int
)
