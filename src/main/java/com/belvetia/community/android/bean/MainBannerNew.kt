package com.belvetia.community.android.bean

/**
 * @description  banner
 */
data class MainBannerNew(
    val bizType: Int,
    val content: String,
    val id: Int,
    val imgKey: String,
    val imgUrl: String,
    val linkUrl: String,
    val panelId: Int,
    val position: Int,
    val readCount: Int,
    val sortNo: Int,
    val subtitle: String,
    val title: String,
    val type: Int,
    val valueId: Int
)
