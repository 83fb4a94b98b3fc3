/*
 * Holds order prices, cart lines, tickets and address together; omitted orderType, prices and
 * source default to -1, 0 and 1.
 */
package app.talnetec.com.talnetec.ui.order.bean

import app.talnetec.com.talnetec.ui.address.bean.Address

data class SubOrderData(
    val orderType: Int = -1,
    val allTotalPrice: Double = 0.0,
    val discountPrice: Int = 0,
    val postagePrice: Int = 0,
    val ticketDTOList: List<TicketDTO>?,
    val shopCartList: List<ShopCartList>?,
    val userAddress: Address?,
    val shopCart: ShopCart?,
    val source: Int = 1
)
