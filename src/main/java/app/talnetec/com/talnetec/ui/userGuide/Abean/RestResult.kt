/*
 * Wraps RestTime entries in resultList, a mutable ArrayList unlike GuideUser's lists.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

data class RestResult(
  val resultList: ArrayList<RestTime>
)
