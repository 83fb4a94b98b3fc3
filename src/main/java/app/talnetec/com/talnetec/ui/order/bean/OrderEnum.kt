/*
 * Maps each tab to its list of status codes; ORDER_ALL's list is empty, and each of the others
 * holds a single code.
 */
package app.talnetec.com.talnetec.ui.order.bean

/**
 * The order list tabs 全部/待付款/待发货/待收货/已取消 and the order statuses each one asks for;
 * an empty list asks for every status.
 */
enum class OrderEnum(var status: ArrayList<Int>) {
    ORDER_ALL(arrayListOf()),
    ORDER_WAIT_PAY(arrayListOf(1)),
    ORDER_WAIT_SEND(arrayListOf(2)),
    ORDER_WAIT_RECEIPT(arrayListOf(3)),
    ORDER_CANCEL(arrayListOf(6));
}
