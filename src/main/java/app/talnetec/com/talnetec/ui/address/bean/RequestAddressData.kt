/*
 * Carries address fields for a save request; region codes are Strings here rather than Ints as in
 * Address, and addressTitle defaults to null.
 */
package app.talnetec.com.talnetec.ui.address.bean

data class RequestAddressData(
    val addressType:Int?,
    val addressTitle:String?=null,
    val isDefault:Boolean,
    val receiverAddress:String,
    val receiverCity:String,
    val receiverDistrict:String,
    val receiverName:String,
    val receiverPhone:String,
    val receiverMobile:String,
    val receiverState:String,
    val receiverZip:String?
)
