/*
 * One page of wallet log entries with its paging counters.
 */
package app.talnetec.com.talnetec.ui.wallet

data class WalletDetailsList (
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<Result>,
    val totalCount: Int,
    val totalPage: Int
)
