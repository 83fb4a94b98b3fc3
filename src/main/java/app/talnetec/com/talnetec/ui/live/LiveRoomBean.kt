/*
 * Holds one live room's details as immutable values; as a data class it gets generated equals,
 * hashCode, toString and copy over every field.
 */
package app.talnetec.com.talnetec.ui.live

/**
 * The three user-name fields and the column name are typed Any, so callers must cast them or call
 * toString before showing them as text.
 */
data class LiveRoomBean(
        val actorId: Int,
        val actorName: Any,
        val cameraCount: Int,
        val columnId: Int,
        val columnName: Any,
        val cover: String,
        val coverUrl: String,
        val createdTime: String,
        val createdUser: Int,
        val createdUserName: Any,
        val enabled: Boolean,
        val endTime: String,
        val id: Int,
        val latitude: String,
        val longitude: String,
        val name: String,
        val position: String,
        val previewUrl: String,
        val startTime: String,
        val status: Boolean,
        val surpport: Int,
        val templateId: Int,
        val updatedTime: String,
        val updatedUser: Int,
        val updatedUserName: Any,
        val viwerCount: Int
)
