/*
 * Holds one order as an immutable record: merchant details, nested product, ticket and guide
 * lists, status and type codes with their text, and three price amounts, with no logic of its own.
 */
package app.talnetec.com.talnetec.ui.order.bean

/**
 * Every property is a non-null val, so the generated equals, hashCode and copy use all eighteen,
 * comparing lists element by element.
 */
data class OrderInfoBean(val companyId: Int,
                         val discountPrice: Double,
                         val id: String,
                         val orderId: String,
                         val merchantId: Int,
                         val merchantName: String,
                         val merchantImage: String,
                         val orderProductResponses: List<OrderProductResponse>,
                         val orderProductTicketResponses: List<OrderProductTicketResponses>,
                         val orderGuideUserList: List<OrderGuideUser>,
                         val orderStatus: Int,
                         val orderStatusDesc: String,
                         val orderScene:Int,
                         val orderTime: String,
                         val orderType: Int,
                         val orderTypeDesc: String,
                         val payPrice: Double,
                         val totalPrice: Double)
