/*
 * One contact's name, phone and ID; identityType defaults to 1.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class TicketContactsBean(
    val id: Int,
    val name: String,
    val phone: String,
    val idCardNo: String,
    val identityType: Int = 1
)
