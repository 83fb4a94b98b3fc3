/*
 * Generic page wrapper: resultList holds one page of T beside its paging counters.
 */
package com.example.mylive.bean

data class ListData<T>(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<T>,
    val totalCount: Int,
    val totalPage: Int
)
