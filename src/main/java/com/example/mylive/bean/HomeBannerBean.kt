/*
 * Immutable banner record with title, images, link and ordering fields; bizType is its only
 * nullable field, so every other value must be supplied when one is built.
 */
package com.example.mylive.bean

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
    val specId: Int,
    val bizType: Int?
)
