/*
 * Its children list may be null, and status is its only var, so only status can change after
 * construction.
 */
package com.belvetia.community.android.bean

data class ProductTypeNew(
	val children: List<Children>?,
	val icon: String,
	val iconUrl: String,
	val id: Int,
	val level: Int,
	val name: String,
	val parentId: Int,
	val remark: String,
	val sortNo: Int,
	var status: Boolean
)
