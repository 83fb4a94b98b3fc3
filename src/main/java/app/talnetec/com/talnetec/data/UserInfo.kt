/*
 * Immutable record of one user account; unionId is its only nullable field, so every other value
 * must be supplied when constructing it.
 */
package app.talnetec.com.talnetec.data

data class UserInfo(
    val createdTime: String,
    val createdUser: Int,
    val email: String,
    val enabled: Boolean,
    val headImg: String,
    val id: Int,
    val nickName: String,
    val phone: String,
    val realName: String,
    val sex: Int,
    val source: Int,
    val status: Int,
    val unionId: String?,
    val userName: String,
    val userType: Int,
)
