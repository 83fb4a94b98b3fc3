/*
 * Immutable response holder pairing a code and message with a list of Data items.
 */
package app.talnetec.com.talnetec.ui.zone

data class ZoonData(
    val code: String,
    val data: List<Data>,
    val devMsg: Any,
    val msg: String,
    val sign: Any
)
