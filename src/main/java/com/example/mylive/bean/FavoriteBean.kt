/*
 * Immutable item record; productType, bizType and specId may be null.
 */
package com.example.mylive.bean

data class FavoriteBean(
    val id: Int,
    val valueId: Int,
    val valueImage: String,
    val valueName: String,
    val productType: Int?,
    val bizType: Int?,
    val starScore: Float,
    val specId: Int?
)
