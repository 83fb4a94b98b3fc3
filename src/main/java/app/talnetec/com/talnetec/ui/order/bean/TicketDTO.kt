/*
 * Carries one ticket booking: the product, its specification, quantity, price, date and the
 * contacts it is for.
 */
package app.talnetec.com.talnetec.ui.order.bean

import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean

data class TicketDTO(val bookingDate: String, val isRealName: Boolean, val merchantId: Int, val price: Double, val productId: Int, val productNum: Int, val specId: Int, val userContactsList: List<ContactsBean>)
