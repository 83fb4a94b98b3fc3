/*
 * Immutable record pairing userId with liveId, plus creator, creation time and enabled flag.
 */
package com.example.mylive.bean

data class JoinLiveResponse(
    val createdTime: String,
    val createdUser: Int,
    val enabled: Boolean,
    val liveId: Int,
    val userId: Int
)
