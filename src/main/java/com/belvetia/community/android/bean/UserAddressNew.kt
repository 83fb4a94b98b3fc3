/*
 * Holds one page of Address entries with its paging counts.
 */
package com.belvetia.community.android.bean

data class UserAddressNew(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<Address>,
    val totalCount: Int,
    val totalPage: Int
)
