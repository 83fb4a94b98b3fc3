/*
 * One page of ProductItem results plus page and total counters.
 */
package com.belvetia.community.android.bean

data class ProductData(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<ProductItem>,
    val totalCount: Int,
    val totalPage: Int
)
