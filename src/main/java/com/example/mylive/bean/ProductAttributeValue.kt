/*
 * Immutable holder for one attribute value, tied to its attribute through attributeId.
 */
package com.example.mylive.bean

data class ProductAttributeValue(
    val attributeId: Int,
    val enabled: Boolean,
    val id: Int,
    val value: String
)
