/*
 * Holds one page of search results together with paging counts and totals.
 */
package com.belvetia.community.android.bean

data class SerchData(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<SerchProduct>,
    val totalCount: Int,
    val totalPage: Int
)
