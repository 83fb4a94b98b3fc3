/*
 * Holds one product entry tied to a liveId, with its image, sort position and listed status.
 */
package com.example.mylive.bean

data class OnLineResponse(
    val createdTime: String,
    val createdUser: Int,
    val enabled: Boolean,
    val id: Int,
    val imageUrl: String,
    val liveId: Int,
    val name: String,
    val productId: Int,
    val sort: Int,
    val status: Boolean,//是否上架
    val updatedTime: String,
    val updatedUser: Int
)
