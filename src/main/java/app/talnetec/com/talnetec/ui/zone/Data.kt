/*
 * Immutable value holder for one zone post: its title, cover, timestamps, creator and updater
 * fields, image count, status, and lists of Comment and Content entries.
 */
package app.talnetec.com.talnetec.ui.zone

data class Data(
    val commentList: List<Comment>,
    val contentList: List<Content>,
    val cover: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val imageCount: Int,
    val status: Int,
    val surpport: Int,
    val title: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any,
    val userHeader: String,
    val userName: String
)
