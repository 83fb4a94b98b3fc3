/*
 * Holds one latitude/longitude point linked to a guide through guideId, with an enabled flag and
 * audit fields.
 */
package app.talnetec.com.talnetec.ui.map

data class GuideImgPoint(
    val createdTime: String,
    val createdUser: Int,
    val enabled: Boolean,
    val guideId: Int,
    val id: Int,
    val pointLatitude: Double,
    val pointLongitude: Double,
    val updatedTime: String,
    val updatedUser: Int
)
