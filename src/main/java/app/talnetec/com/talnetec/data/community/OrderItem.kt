/*
 * Holds one order as an immutable value: its prices, numeric status and type codes with matching
 * descriptions, its products and its users. OrderList groups these values into pages.
 */
package app.talnetec.com.talnetec.data.community

import com.belvetia.community.android.bean.OrderProductResponse

/**
 * Several fields are typed Any, so they accept any non-null value and callers must cast them
 * before use. No field here is declared nullable.
 */
data class OrderItem(
    val communityHead: Any,
    val companyId: Int,
    val discountPrice: Double,
    val id: String,
    val isFirstOrder: Boolean,
    val merchantId: Int,
    val merchantImage: String,
    val merchantName: String,
    val orderAddressResponse: Any,
    val orderCommunityHeader: Any,
    val orderProductResponses: List<OrderProductResponse>,
    val orderProductTicketResponses: Any,
    val orderStatus: Int,
    val orderStatusDesc: String,
    val orderTime: String,
    val orderType: Int,
    val orderTypeDesc: String,
    val parentId: String,
    val payPrice: Double,
    val payment: Any,
    val printStatus: Int,
    val source: Int,
    val orderScene: Int,
    val printStatusDesc: Any,
    val productCount: Int,
    val refundPrice: Double,
    val remarks: String,
    val totalPrice: Double,
    val users: List<User>
)
