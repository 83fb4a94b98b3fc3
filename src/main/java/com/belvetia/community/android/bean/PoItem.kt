/*
 * Place with address and coordinates; only isChoos may change after construction.
 */
package com.belvetia.community.android.bean

data class PoItem(
    val name: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    var isChoos: Boolean
)
