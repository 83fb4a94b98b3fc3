/*
 * Carries one banner record's display, link and product fields as read-only values, and implements
 * Serializable so it can go through Java serialization.
 */
package app.talnetec.com.talnetec.data

import java.io.Serializable

/**
 * Only bizType is nullable; specId is a Long while the other ids are Int.
 */
data class HomeBannerBean(
    val content: String,
    val id: Int,
    val imgKey: String,
    val productType: String,
    val imgUrl: String,
    val linkUrl: String,
    val panelId: Int,
    val position: Int,
    val readCount: Int,
    val sortNo: Int,
    val subtitle: String,
    val title: String,
    val type: Int,
    val valueId: Int,
    val image: String,
    val imageUrl: String,
    val productId: Int,
    val specId: Long,
    val bizType: Int?
) :Serializable
