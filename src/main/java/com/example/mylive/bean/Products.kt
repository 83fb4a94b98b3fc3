/*
 * One page of product results, with the page position and total counts.
 */
package com.example.mylive.bean

data class Products(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<Product>,
    val totalCount: Int,
    val totalPage: Int
)
