/*
 * Holds one product attribute and its list of values, as a serializable value object.
 */
package com.talnetec.lib.sku.specSelect.bean

import java.io.Serializable

data class ProductSpec(
    val attribute: String,
    val enabled: Boolean,
    val id: Int,
    val productAttributeValueList: List<ProductAttributeValue>,
    val productId: Int
) : Serializable
