/*
 * Immutable value pairing a follow flag with a count, compared field by field.
 */
package com.example.mylive.bean

data class CheckFollowInfo(
        val isFollow: Boolean,
        val count: Int
)
