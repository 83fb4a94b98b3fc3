/*
 * Immutable data holder describing one spec of a live product, including its sell price and audit
 * fields.
 */
package com.example.mylive.bean

/**
 * Fields typed Any are non-nullable in Kotlin and need a cast before typed use.
 */
data class AddProductSpec(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val id: Int,
    val left: Int,
    val liveProductId: Int,
    val sellPrice: Int,
    val specId: Int,
    val specName: String,
    val updatedTime: Any,
    val updatedUser: Any,
    val updatedUserName: Any
)
