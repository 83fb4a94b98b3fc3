/*
 * Immutable holder for one live room's id, names, images, hot count and text status.
 */
package com.example.mylive.bean

data class SerchRoom(
    val liveId: String,
    val column: String,
    val cover: String,
    val headerImage: String,
    val hotCount: Int,
    val liveName: String,
    val liveStatus: String,
    val name: String
)
