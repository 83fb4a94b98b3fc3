/*
 * Response envelope pairing a code and message with a Products payload.
 */
package com.example.mylive.bean

data class AddProducts(
    val code: String,
    val `data`: Products,
    val devMsg: Any,
    val msg: String,
    val sign: Any
)
