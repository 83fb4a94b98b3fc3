/*
 * One page of results plus its paging counts; serializing it succeeds only if the T elements are
 * serializable.
 */
package app.talnetec.com.talnetec.data

import java.io.Serializable

data class ListData<T>(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: MutableList<T>,
    val totalCount: Int,
    val totalPage: Int
) : Serializable
