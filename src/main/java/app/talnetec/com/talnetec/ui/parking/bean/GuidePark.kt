/*
 * Groups seventeen read-only properties of mixed types into one immutable value.
 */
package app.talnetec.com.talnetec.ui.parking.bean

/**
 * The six Any-typed properties accept a non-null value of any type, so code reading them must cast
 * first.
 */
data class GuidePark(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val merchantId: Int,
    val parkAddress: String,
    val parkLat: Double,
    val parkLon: Double,
    val parkName: String,
    val parkPic: String,
    val parkPicDesc: Any,
    val stallCount: Any,
    val status: Int,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
