/*
 * Holds one face record as a data class, so equality, hashing and copy come from these fields, and
 * both user-name fields accept any type.
 */
package app.talnetec.com.talnetec.ui.me

data class FaceData(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val faceFeature: String,
    val id: Int,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any,
    val urlKey: String,
    val userId: Int
)
