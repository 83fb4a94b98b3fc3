/*
 * An immutable product record: every property is a read-only, non-nullable val with no default, so
 * a caller must supply all of them.
 */
package com.belvetia.community.android.bean

/**
 * Prices are Double and specId is Long; equals, hashCode and copy cover every listed property.
 */
data class ProductResponse(
	val availableDates: String,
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
	val productSpecs: String,
	val productType: Int,
	val remarks: String,
	val retailPrice: Double,
	val sellPoint: String,
	val specId: Long,
	val status: Int,
	val stockCount: Int,
	val storePrice: Double,
	val title: String,
	val unit: String,
	val vipPrice: Double
)
