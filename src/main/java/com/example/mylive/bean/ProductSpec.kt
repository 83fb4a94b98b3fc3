/*
 * Groups one named attribute's values for the product given by productId.
 */
package com.example.mylive.bean

data class ProductSpec(
    val attribute: String,
    val enabled: Boolean,
    val id: Int,
    val productAttributeValueList: List<ProductAttributeValue>,
    val productId: Int
)
