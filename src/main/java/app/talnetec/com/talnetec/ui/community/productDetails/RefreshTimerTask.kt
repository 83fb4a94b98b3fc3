/*
 * Periodically refreshes the group-order section of the product details screen. When the timer
 * fires, run() switches to the activity's UI thread, asks the activity's view model for the group
 * orders of the activity's specId, and observes the result with the activity as lifecycle owner.
 * Each result that arrives rebuilds the ViewFlipper pages, each page holding one or two orders,
 * and updates the count text and the button. It also rewires the button's click to a list dialog.
 * Picking an order from a page or from the list opens a join dialog, whose purchase callback goes
 * to the activity's GroupAdd.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.Order
import app.talnetec.com.talnetec.view.GroupAddDialog
import app.talnetec.com.talnetec.view.GroupListDialog
import app.talnetec.com.talnetec.view.ViewFilpperChild

import java.util.TimerTask

/**
 * Being a TimerTask, run() executes on the Timer's background thread, so every view change below
 * has to be posted to the main thread first.
 */
class RefreshTimerTask(private val parent: InitDataScope) : TimerTask() {
    override fun run() {
        // Views may be touched and LiveData observed only on the main thread, so the whole refresh
        // is posted through the activity's runOnUiThread.
        parent.activity.runOnUiThread(object : Runnable {
            override fun run() {
                // Each run requests orders for the activity's current specId and observes them
                // with the activity as lifecycle owner, so the callback below runs when data
                // arrives and while the activity is active.
                parent.activity.viewModel.getGroupOrder(parent.activity.specId)
                    .observe(
                        parent.activity,
                        Observer { order ->

                            parent.activity.findViewById<ViewFlipper>(R.id.vf).removeAllViews()
                            // A null list skips all page building; a non-null list is split by
                            // size into one-order, two-order and other layouts.
                            if (order.orderList != null) {
                                // One order gives a single page whose second slot is null; no flip
                                // animation is set and startFlipping is not called.
                                if (order.orderList.size == 1) {
                                    parent.activity.findViewById<LinearLayout>(R.id.bt_communityDetails_pintuan).visibility =
                                        View.VISIBLE
                                    // The message starts with the list size, so a one-element list
                                    // produces a text beginning with 1.
                                    parent.activity.findViewById<TextView>(R.id.tv_community_group_num).text =
                                        "${order.orderList.size}人正在拼单，可直接参与"
                                    val viewFilpper =
                                        ViewFilpperChild(parent.activity.applicationContext)
                                    // setData takes the template, duration and limitPeos of the
                                    // whole result plus up to two orders; the listener receives
                                    // whichever order was tapped.
                                    viewFilpper.setData(
                                        order.templateId,
                                        order.duration,
                                        order.limitPeos,
                                        order.orderList[0],
                                        null,
                                        object :
                                            ViewFilpperChild.onClickListener {
                                            override fun onClick(data: Order) {
                                                // Duration and limitPeos come from the enclosing
                                                // result, not from the tapped order, so every order
                                                // shown in one refresh uses the same values.
                                                GroupAddDialog(
                                                    order.duration,
                                                    order.limitPeos,
                                                    parent.activity,
                                                    data,
                                                    object :
                                                        GroupAddDialog.GroupBuyListener {
                                                        override fun onBuy(
                                                            id: String,
                                                            imageUrl: String?
                                                        ) {
                                                            // Passes the id and nullable image URL reported by
                                                            // the dialog to the activity's GroupAdd.
                                                            parent.activity.GroupAdd(id, imageUrl)
                                                        }
                                                    }).show()
                                            }
                                        })
                                    // The flipper was emptied at the start of the callback, so
                                    // after this it holds exactly this one page.
                                    parent.activity.findViewById<ViewFlipper>(R.id.vf)
                                        .addView(viewFilpper)
                                } else if (order.orderList.size == 2) {
                                    // Two orders still fit on one page, so this branch also yields
                                    // a single page with no flipping or animations.
                                    parent.activity.findViewById<LinearLayout>(R.id.bt_communityDetails_pintuan).visibility =
                                        View.VISIBLE
                                    parent.activity.findViewById<TextView>(R.id.tv_community_group_num).text =
                                        "${order.orderList.size}人正在拼单，可直接参与"
                                    val viewFilpper =
                                        ViewFilpperChild(parent.activity.applicationContext)
                                    viewFilpper.setData(
                                        order.templateId,
                                        order.duration,
                                        order.limitPeos,
                                        order.orderList[0],
                                        order.orderList[1],
                                        object :
                                            ViewFilpperChild.onClickListener {
                                            override fun onClick(data: Order) {
                                                GroupAddDialog(
                                                    order.duration,
                                                    order.limitPeos,
                                                    parent.activity,
                                                    data,
                                                    object :
                                                        GroupAddDialog.GroupBuyListener {
                                                        override fun onBuy(
                                                            id: String,
                                                            imageUrl: String?
                                                        ) {
                                                            parent.activity.GroupAdd(id, imageUrl)
                                                        }
                                                    }).show()
                                            }
                                        })
                                    parent.activity.findViewById<ViewFlipper>(R.id.vf)
                                        .addView(viewFilpper)
                                } else {
                                    // Reached for every size other than 1 and 2, including 0. An
                                    // empty list shows a count of 0, the loop adds no page, and
                                    // flipping starts on an empty flipper.
                                    parent.activity.findViewById<LinearLayout>(R.id.bt_communityDetails_pintuan).visibility =
                                        View.VISIBLE
                                    parent.activity.findViewById<TextView>(R.id.tv_community_group_num).text =
                                        "${order.orderList.size}人正在拼单，可直接参与"
                                    // Each flipper page shows up to two orders
                                    var s = 0
                                    // s walks the start index of each page in steps of 2; for 5
                                    // orders the pages get (0,1), (2,3) and (4,null), giving 3
                                    // pages.
                                    while (s < order.orderList.size) {
                                        val viewFilpper =
                                            ViewFilpperChild(parent.activity.applicationContext)
                                        // The second slot is null only when s is the last index,
                                        // which happens for the final page of an odd-sized list.
                                        viewFilpper.setData(order.templateId, order.duration, order.limitPeos, order.orderList[s],if((s+1) < order.orderList.size)order.orderList[s+1] else null, object :
                                            ViewFilpperChild.onClickListener {
                                            override fun onClick(data: Order) {
                                                GroupAddDialog(
                                                    order.duration,
                                                    order.limitPeos,
                                                    parent.activity,
                                                    data,
                                                    object : GroupAddDialog.GroupBuyListener {
                                                        override fun onBuy(
                                                            id: String,
                                                            imageUrl: String?
                                                        ) {
                                                            parent.activity.GroupAdd(id, imageUrl)
                                                        }
                                                    }).show()
                                            }
                                        })
                                        // Advancing s before addView does not affect this page,
                                        // because its orders were already bound by setData above.
                                        s += 2
                                        parent.activity.findViewById<ViewFlipper>(R.id.vf)
                                            .addView(viewFilpper)
                                    }
                                    // Animations are set only in this branch, after all pages have
                                    // been added.
                                    parent.activity.findViewById<ViewFlipper>(R.id.vf).inAnimation =
                                        AnimationUtils.loadAnimation(parent.activity, R.anim.push_up_in)
                                    parent.activity.findViewById<ViewFlipper>(R.id.vf).outAnimation =
                                        AnimationUtils.loadAnimation(
                                            parent.activity,
                                            R.anim.push_up_out
                                        )
                                    // Pages then cycle automatically in the order they were added.
                                    parent.activity.findViewById<ViewFlipper>(R.id.vf).startFlipping()
                                }
                            } else {
                                // With a null list only this text changes. The button's visibility
                                // is not set here, and the listener attached below ignores clicks.
                                parent.activity.findViewById<TextView>(R.id.tv_community_group_num).text =
                                    "当前无人拼单，马上发起拼单吧"
                            }

                            // Attached on every emission, replacing the previous listener, so a
                            // click always works with the order result captured by this closure.
                            parent.activity.findViewById<LinearLayout>(R.id.bt_communityDetails_pintuan)
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        // Checked again at click time because the listener is
                                        // attached whether or not the list is null.
                                        if (order.orderList != null) {
                                            // Stored on the activity so that onBuy below can reach
                                            // and dismiss this same dialog.
                                            parent.activity.dialog = GroupListDialog(
                                                order.templateId,
                                                order.duration,
                                                order.limitPeos,
                                                parent.activity,
                                                order.orderList as ArrayList<Order>,
                                                object : GroupListDialog.GroupBuyListener {
                                                    override fun onBuy(data: Order) {
                                                        // The list dialog is closed before the join dialog
                                                        // opens, so only one of the two is on screen at a
                                                        // time.
                                                        parent.activity.dialog.dismiss()
                                                        GroupAddDialog(
                                                            order.duration,
                                                            order.limitPeos,
                                                            parent.activity,
                                                            data,
                                                            object :
                                                                GroupAddDialog.GroupBuyListener {
                                                                override fun onBuy(
                                                                    id: String,
                                                                    imageUrl: String?
                                                                ) {
                                                                    // Same hand-off as the page listeners: the join
                                                                    // dialog's id and image URL go to the activity's
                                                                    // GroupAdd.
                                                                    parent.activity.GroupAdd(
                                                                        id,
                                                                        imageUrl
                                                                    )
                                                                }
                                                            }).show()
                                                    }
                                                })
                                            // Shown through the stored field, which is the same
                                            // reference that onBuy later dismisses.
                                            parent.activity.dialog.show()
                                        }
                                    }
                                })
                        })
            }
        })
    }

}
