/*
 * Describes one panel item with text, image, link, position and sort numbers, and a nested
 * ProductResponse; all properties are read-only.
 */
package com.belvetia.community.android.bean

data class HotProductNew(
    val content: String,
    val id: Int,
    val imgKey: String,
    val imgUrl: String,
    val linkUrl: String,
    val panelId: Int,
    val position: Int,
    val productResponse: ProductResponse,
    val readCount: Int,
    val sortNo: Int,
    val subtitle: String,
    val title: String,
    val type: Int,
    val valueId: Int
)
