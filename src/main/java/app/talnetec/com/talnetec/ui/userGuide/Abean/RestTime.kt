/*
 * Holds one rest-date record as an immutable value, with its status and type codes each paired
 * with a description.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

/**
 * Generated equals, hashCode and copy cover all fourteen properties, not only id.
 */
data class RestTime(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: String,
    val enabled: Boolean,
    val id: Int,
    val restDate: String,
    val status: Int,
    val statusDesc: String,
    val type: Int,
    val typeDesc: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String,
    val userId: Int
)
