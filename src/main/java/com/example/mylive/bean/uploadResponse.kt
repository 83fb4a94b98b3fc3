/*
 * Wraps one non-null url string as an immutable value.
 */
package com.example.mylive.bean

data class uploadResponse(
    val url: String,
)
