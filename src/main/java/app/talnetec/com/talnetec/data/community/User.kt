/*
 * Immutable record of a user's image URL, nickname, order time and untyped id.
 */
package app.talnetec.com.talnetec.data.community

data class User(
    val imgUrl: String,
    val nickName: String,
    val orderTime: String,
    val userId: Any
)
