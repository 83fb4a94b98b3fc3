/*
 * Describes one spec entry in SubOrderBean.specRequests; only productNum and specId are non-null.
 */
package app.talnetec.com.talnetec.ui.order.bean

data class SpecProductBean(
    val productNum: Int,
    val specId: Long,
    val bookingDate: String?,
    val bookingEndDate: String?,
    val transportType: Int?,
    val shopCartId: Int?,
    val contactsRequests: List<TicketContactsBean>?
)
