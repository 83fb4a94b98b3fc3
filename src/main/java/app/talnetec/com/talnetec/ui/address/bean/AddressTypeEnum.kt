/*
 * Pairs an address type's Int value with its name and a display flag.
 */
package app.talnetec.com.talnetec.ui.address.bean

data class AddressTypeEnum(
    val value: Int,
    val name: String,
    val display:Boolean
)
