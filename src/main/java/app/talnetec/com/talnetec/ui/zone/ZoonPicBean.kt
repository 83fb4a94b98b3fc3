/*
 * Immutable pair of an image url and its key.
 */
package app.talnetec.com.talnetec.ui.zone

data class ZoonPicBean(
    val url: String,
    val key: String
)
