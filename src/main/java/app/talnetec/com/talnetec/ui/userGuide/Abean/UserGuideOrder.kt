/*
 * Immutable holder for one page of GuideOrder items plus paging counters.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

data class UserGuideOrder(
    val currentPage: Int,
    val pageSize: Int,
    val resultList: List<GuideOrder>,
    val totalCount: Int,
    val totalPage: Int
)
