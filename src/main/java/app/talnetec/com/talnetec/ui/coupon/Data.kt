/*
 * One page of coupon results, with the paging counts returned alongside the list.
 */
package app.talnetec.com.talnetec.ui.coupon

data class Data(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<CouPon>,
    val totalCount: Int,
    val totalPage: Int
)
