/*
 * Describes one gift item: cover, name, price, enabled flag and audit fields.
 */
package app.talnetec.com.talnetec.data.live.bean

/**
 * Fields typed Any need a cast before use.
 */
data class LiveGift(
        val cover: String,
        val createdTime: String,
        val createdUser: Int,
        val createdUserName: Any,
        val enabled: Boolean,
        val id: Int,
        val name: String,
        val price: Double,
        val updatedTime: Any,
        val updatedUser: Any,
        val updatedUserName: Any
)
