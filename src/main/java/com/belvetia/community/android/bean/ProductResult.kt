/*
 * Pairs one ProductData payload with non-null code and msg strings.
 */
package com.belvetia.community.android.bean

data class ProductResult(
	val code: String,
	val data: ProductData,
	val msg: String
)
