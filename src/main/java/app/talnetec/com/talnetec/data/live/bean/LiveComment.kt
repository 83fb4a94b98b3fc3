/*
 * One live comment; content and userName are var, so they can change after creation.
 */
package app.talnetec.com.talnetec.data.live.bean

data class LiveComment(
    val type: String,
    var content: String,
    val headImage: String,
    val gift: String,
    var userName: String
)
