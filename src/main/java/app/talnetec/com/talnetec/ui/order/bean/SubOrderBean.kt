package app.talnetec.com.talnetec.ui.order.bean

/**
 * desc : 提交订单的数据格式
 */
data class SubOrderBean(
    val couponUserIds: List<Int>?,
    val source: Int = 1,
    val orderType: Int = -1,
    val specRequests: List<SpecProductBean>?,
    val userAddressId: Int?,
    val uniqueKey: String,
    val contactsRequest: TicketContactsBean?
)
