/*
 * A mutable holder built on the cart library's child item; the contact fields start null and
 * clickType starts at 0, which is neither tap.
 */
package app.talnetec.com.talnetec.ui.order.bean

import com.ocnyang.cartlayout.bean.ChildItemBean

/**
 * One visitor row under a ticket group (groupId is the group's spec id): the contact picked for it,
 * and which part of the row was tapped (1 add, 2 edit).
 */
class ChildBean : ChildItemBean() {
    var name: String? = null
    var phone: String? = null
    var idCard: String? = null
    var clickType: Int = 0
}
