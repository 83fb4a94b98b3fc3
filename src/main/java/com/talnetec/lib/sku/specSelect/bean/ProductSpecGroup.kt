/*
 * Holds a group price offer linked to a product and a spec through productId and specId, plus
 * share text and image fields, as a serializable value object.
 */
package com.talnetec.lib.sku.specSelect.bean

import java.io.Serializable

/**
 * None of the fields is nullable, so every field must be given a value, and the Any fields accept
 * any type.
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
) : Serializable
