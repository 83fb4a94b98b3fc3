/*
 * Each tap builds and shows a fresh dialog for the tapped order. The duration and member limit
 * come from the group order fixed at construction. A buy climbs from the page item through its run
 * and task to that task's activity.
 */
package app.talnetec.com.talnetec.ui.business.detial

import app.talnetec.com.talnetec.data.community.CommunityGroupOrder
import app.talnetec.com.talnetec.data.community.Order
import app.talnetec.com.talnetec.view.GroupAddDialog
import app.talnetec.com.talnetec.view.ViewFilpperChild

/**
 * Opens the join-group dialog for the tapped order, using this group order's duration and member
 * limit.
 */
class ShowViewGroupClick(val parent: ShowViewRunItem, val groupOrder: CommunityGroupOrder) :
    ViewFilpperChild.onClickListener {
    override fun onClick(data: Order) {
        GroupAddDialog(
            groupOrder.duration,
            groupOrder.limitPeos,
            parent.parent.parent.activity,
            data, object : GroupAddDialog.GroupBuyListener {
                // The chosen order id and image are passed on to the activity's GroupAdd.
                override fun onBuy(id: String, imageUrl: String?) {
                    parent.parent.parent.activity.GroupAdd(id, imageUrl)
                }
            }).show()
    }
}
