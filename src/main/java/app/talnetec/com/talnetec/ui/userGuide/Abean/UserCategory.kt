/*
 * Holds one named category entry with its type, owner ids and audit fields as an immutable data
 * class.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

import java.io.Serializable

/**
 * Serializable works here because every field is a String, Int or Boolean, all of which serialize.
 */
data class UserCategory(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: String,
    val enabled: Boolean,
    val guideCategoryId: Int,
    val guideUserId: Int,
    val id: Int,
    val name: String,
    val type: Int,
    val typeName: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String
) : Serializable
