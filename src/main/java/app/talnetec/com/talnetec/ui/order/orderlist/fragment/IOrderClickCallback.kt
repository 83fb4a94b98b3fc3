/*
 * Declares the order-row actions (cancel, refund, delete, confirm receipt) that are reported back
 * with the tapped order.
 */
package app.talnetec.com.talnetec.ui.order.orderlist.fragment

import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean

interface IOrderClickCallback {
    fun onCancelOrder(data: OrderInfoBean)
    fun onRefundOrder(data: OrderInfoBean)
    fun onDeleteOrder(data: OrderInfoBean)
    fun onConfigReceipt(data: OrderInfoBean)
}
