/*
 * Immutable record of a product spec's group price, limits, sharing text and images, and creation
 * and update details.
 */
package app.talnetec.com.talnetec.data.community

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if the values held in its Any-typed fields are
 * serializable too.
 */
data class ProductSpecGroup(
    val createdTime: String,
    val createdUser: Long,
    val createdUserName: Any,
    val duration: Long,
    val enabled: Boolean,
    val groupPrice: Double,
    val id: Long,
    val isSuccess: Boolean,
    val limitPeos: Long,
    val productId: Long,
    val shareContent: String,
    val shareImage: String,
    val shareImageUrl: String,
    val shareTitle: String,
    val specId: Long,
    val sponsorCoupRatio: Long,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
): Serializable
