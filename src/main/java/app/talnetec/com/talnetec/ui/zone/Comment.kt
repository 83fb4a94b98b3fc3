/*
 * Holds one comment: its text, article and parent ids, and author details.
 */
package app.talnetec.com.talnetec.ui.zone

/**
 * Equality and hashCode compare all fourteen constructor fields, including the Any-typed ones.
 */
data class Comment(
    val answerUserName: String,
    val articleId: Int,
    val content: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val parentId: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any,
    val userHeader: String,
    val userName: String
)
