/*
 * Holds an attribute value's ids, enabled flag and text, with data-class equality and Java
 * serialization.
 */
package com.talnetec.lib.sku.specSelect.bean

data class ProductAttributeValue(

	val attributeId: Int,
	val enabled: Boolean,
	val id: Int,
	val value: String
) : java.io.Serializable
