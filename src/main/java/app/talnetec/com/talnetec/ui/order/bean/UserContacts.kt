/*
 * Holds one contact's name, phone and identity details for an order.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class UserContacts(val idCardNo: String, val identityType: Int, val isDefault: Boolean, val name: String, val phone: String)
