/*
 * Holds one saved address; state, city and district each come as an Int code plus a name, and type
 * as a code plus a description.
 */
package app.talnetec.com.talnetec.ui.address.bean

import java.io.Serializable

/**
 * Serializable lets the whole instance go through Java object serialization.
 */
data class Address(
    val addressTitle: String,
    val addressType: Int,
    val addressTypeDesc: String,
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
    val receiverZip: String
):Serializable
