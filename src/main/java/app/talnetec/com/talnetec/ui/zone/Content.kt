/*
 * Holds one typed content item tied to an article id, with text and url.
 */
package app.talnetec.com.talnetec.ui.zone

/**
 * Fields typed Any accept values of any type.
 */
data class Content(
    val articleid: Int,
    val content: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val type: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any,
    val url: String,
    val urlKey: String
)
