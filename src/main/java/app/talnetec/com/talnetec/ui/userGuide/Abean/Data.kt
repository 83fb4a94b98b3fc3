/*
 * Holds one page of settlement results, along with the server's page number, size and totals.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

data class Data(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<Result>,
    val totalCount: Int,
    val totalPage: Int
)
