/*
 * Data holder for one camera of a live session, linked by liveId.
 */
package com.example.mylive.bean

/**
 * status is the only var, so it can change after construction; equality still compares it.
 */
data class Cameras(
    val createdTime: String,
    val createdUser: Int,
    val enabled: Boolean,
    val id: Int,
    val liveId: Int,
    val mainOut: Boolean,
    val posIndex: Int,
    val pubName: String,
    val pushTemplateId: Int,
    var status: Boolean,
    val updatedTime: String,
    val updatedUser: Int
)
