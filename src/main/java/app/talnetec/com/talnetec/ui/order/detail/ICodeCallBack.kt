/*
 * Lets a caller be told when a ticket's code should be shown.
 */
package app.talnetec.com.talnetec.ui.order.detail

import app.talnetec.com.talnetec.ui.order.bean.OrderProductTicketResponses

interface ICodeCallBack {
    fun onShowCode(contactsBean: OrderProductTicketResponses)
}
