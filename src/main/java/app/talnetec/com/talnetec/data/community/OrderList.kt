/*
 * Groups one page of OrderItem values with its paging counts.
 */
package app.talnetec.com.talnetec.data.community

data class OrderList(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<OrderItem>,
    val totalCount: Int,
    val totalPage: Int
)
