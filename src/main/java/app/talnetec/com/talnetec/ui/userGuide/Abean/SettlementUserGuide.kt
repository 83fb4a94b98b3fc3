/*
 * Wraps a response code, message and Data payload in one immutable data class.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

data class SettlementUserGuide(
    val code: String,
    val data: Data,
    val devMsg: Any,
    val msg: String,
    val sign: Any
)
