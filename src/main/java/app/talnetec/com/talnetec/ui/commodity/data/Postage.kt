/*
 * Holds one postage rule's settings as an immutable value that can pass through Java
 * serialization.
 */
package app.talnetec.com.talnetec.ui.commodity.data

import java.io.Serializable

/**
 * Serialization fails at runtime if either List<Any> holds non-serializable elements.
 */
data class Postage(
    val createdTime: String,
    val createdUser: Int,
    val deliveryTime: Int,
    val enabled: Boolean,
    val id: Int,
    val inclProvisoList: List<Any>,
    val name: String,
    val postageIncl: Boolean,
    val postageInclProviso: Boolean,
    val specialAreaList: List<Any>,
    val type: Int,
    val valuationModel: Int
):Serializable
