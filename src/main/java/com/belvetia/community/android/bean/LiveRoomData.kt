/*
 * Holds a live room's id and URL together as one immutable value.
 */
package com.belvetia.community.android.bean

/**
 * Being a data class, equality and hashing use both fields.
 */
data class LiveRoomData(
        val liveId: Int,
        val liveUrl: String
)
