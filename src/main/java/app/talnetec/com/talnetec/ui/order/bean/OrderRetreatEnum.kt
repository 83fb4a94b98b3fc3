/*
 * Groups numeric order status codes into refunding, refunded and refund-failed states, with
 * several codes per state.
 */
package app.talnetec.com.talnetec.ui.order.bean

/**订单当前正在退款、已退款
 * 等待商家处理
 * 已退款
 * 退款申请，失败
 */
enum class OrderRetreatEnum(var status: ArrayList<Int>) {
    ORDER_RETREATING(arrayListOf(7, 8)),
    ORDER_RETREAT(arrayListOf(10)),
    ORDER_RETREAT_FAIL(arrayListOf(9, 11));
}
