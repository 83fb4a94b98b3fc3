/*
 * Holds one receiver address as an immutable data class; being Serializable, instances can go
 * through Java object serialization.
 */
package com.belvetia.community.android.bean

import java.io.Serializable

/**
 * State, city and district each pair an Int id with a display name; addressTitle and receiverZip
 * are untyped.
 */
data class Address(
    val addressTitle: Any,
    val addressType: Int,
    val addressTypeDesc: String,
    val communityId: Int,
    val communityName: String,
    val id: Int,
    val isDefault: Boolean,
    val receiverAddress: String,
    val receiverCity: Int,
    val receiverCityName: String,
    val receiverDistrict: Int,
    val receiverDistrictName: String,
    val receiverMobile: String,
    val receiverName: String,
    val receiverPhone: String,
    val receiverState: Int,
    val receiverStateName: String,
    val receiverZip: Any
):Serializable
