/*
 * Holds one page of product comments together with the paging counts for the whole result set.
 */
package app.talnetec.com.talnetec.data.community

import app.talnetec.com.talnetec.ui.commodity.data.ProductComment

data class ProductComments(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<ProductComment>,
    val totalCount: Int,
    val totalPage: Int
)
