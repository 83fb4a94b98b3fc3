/*
 * Runs as a timer task that reloads the open group orders for the current product spec and
 * rebuilds the product page's order ticker. Each run hops to the UI thread and observes the
 * activity view model's result for `activity.mProductInfo.specId`, then fills the ViewFlipper with
 * pages of at most two orders and shows the join button with the order count. Tapping a page or
 * the button opens a GroupListDialog of all orders. Picking one there dismisses it and opens a
 * GroupAddDialog, whose confirmation calls `activity.GroupAdd`. The list dialog is kept in the
 * shared `activity.dialog` field so its own callback can close it.
 */
package app.talnetec.com.talnetec.ui.business.detial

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
 * Holds the activity, whose views, view model and dialog field it reads and writes on every run.
 */
class GroupOrderTask(val activity: BusinessDetailsActivity): TimerTask() {


    /**
     * TimerTask.run is called on the timer's background thread, so all view and lifecycle work
     * below is posted to the UI thread first.
     */
    override fun run() {
        activity.runOnUiThread {
            // The observer is tied to the activity's lifecycle, so results arrive only while the
            // activity is active; the flipper is cleared before each result is drawn.
            activity.viewModel.getGroupOrder(activity.mProductInfo.specId).observe(activity, Observer { order ->
                activity.findViewById<ViewFlipper>(R.id.productDetails_vf).removeAllViews()
                // When orderList is null the flipper stays empty and the join button's visibility
                // is left unchanged; the click listener below then does nothing.
                if (order.orderList != null) {
                    // One order makes a single page, with the second slot passed as null.
                    if (order.orderList.size == 1) {
                        activity.findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_productDetails_group_num).text = order.orderList.size.toString() + "人正在拼单，可直接参与"
                        val vf = ViewFilpperChild(activity.applicationContext)
                        // A page click ignores the tapped order and opens the full list, so the
                        // user picks which group to join there.
                        vf.setData(order.templateId, order.duration, order.limitPeos, order.orderList[0], null, object : ViewFilpperChild.onClickListener {

                            override fun onClick(orderBean: Order) {
                                // Assigned to `activity.dialog` before `show()` so that `onBuy`
                                // below can reach and dismiss this same instance.
                                activity.dialog = GroupListDialog(order.templateId, order.duration, order.limitPeos, activity, order.orderList as java.util.ArrayList<Order>, object : GroupListDialog.GroupBuyListener {
                                    override fun onBuy(orderBean: Order) {
                                        // The list is closed before the join dialog opens, so only
                                        // one dialog is on screen at a time.
                                        activity.dialog.dismiss()
                                        GroupAddDialog(order.duration, order.limitPeos, activity, orderBean, object : GroupAddDialog.GroupBuyListener {
                                            override fun onBuy(id: String, imageUrl: String?) {
                                                // Hands the confirmed order id and optional image
                                                // URL to the activity to carry out the join.
                                                activity.GroupAdd(id, imageUrl)
                                            }
                                        }).show()
                                    }
                                })
                                activity.dialog.show()
                            }
                        })
                        activity.findViewById<ViewFlipper>(R.id.productDetails_vf).addView(vf)
                    } else if (order.orderList.size == 2) {
                        activity.findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_productDetails_group_num).text = order.orderList.size.toString() + "人正在拼单，可直接参与"
                        val vf = ViewFilpperChild(activity.applicationContext)
                        vf.setData(order.templateId, order.duration, order.limitPeos, order.orderList[0], order.orderList[1], object : ViewFilpperChild.onClickListener {

                            override fun onClick(orderBean: Order) {
                                activity.dialog = GroupListDialog(order.templateId, order.duration, order.limitPeos, activity, order.orderList as java.util.ArrayList<Order>, object : GroupListDialog.GroupBuyListener {
                                    override fun onBuy(orderBean: Order) {
                                        activity.dialog.dismiss()
                                        GroupAddDialog(order.duration, order.limitPeos, activity, orderBean, object : GroupAddDialog.GroupBuyListener {
                                            override fun onBuy(id: String, imageUrl: String?) {
                                                activity.GroupAdd(id, imageUrl)
                                            }
                                        }).show()
                                    }
                                })
                                activity.dialog.show()
                            }
                        })
                        activity.findViewById<ViewFlipper>(R.id.productDetails_vf).addView(vf)
                    } else {

                        // This branch also takes an empty list: the loop adds no pages, and the
                        // button still shows, with a count of 0.
                        activity.findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).visibility = View.VISIBLE
                        var i = 0
                        activity.findViewById<TextView>(R.id.tv_productDetails_group_num).text = order.orderList.size.toString() + "人正在拼单，可直接参与"
                        // each flipper page shows up to two orders
                        while (i < order.orderList.size) {
                            val vf = ViewFilpperChild(activity.applicationContext)
                            if (i + 1 < order.orderList.size) {
                                // Clicks on these pages go through ShowViewGroupClick, which is
                                // given this task and the whole order result rather than the
                                // list-dialog chain used for one or two orders.
                                vf.setData(order.templateId, order.duration, order.limitPeos, order.orderList[i], order.orderList[i + 1], ShowViewGroupClick(ShowViewRunItem(ShowViewRunItem.Run(this@GroupOrderTask)), order))
                            } else {
                                vf.setData(order.templateId, order.duration, order.limitPeos, order.orderList[i], null, ShowViewGroupClick(ShowViewRunItem(ShowViewRunItem.Run(this@GroupOrderTask)), order))

                            }
                            activity.findViewById<ViewFlipper>(R.id.productDetails_vf).addView(vf)
                            i += 2
                        }
                        // The slide-up animations and auto-flipping are set up only when there can
                        // be more than one page.
                        activity.findViewById<ViewFlipper>(R.id.productDetails_vf).inAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_up_in)
                        activity.findViewById<ViewFlipper>(R.id.productDetails_vf).outAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_up_out)
                        activity.findViewById<ViewFlipper>(R.id.productDetails_vf).startFlipping()

                    }


                }

                // Each run replaces this listener, so a click always opens the list captured from
                // the most recent result. A click does nothing while orderList is null; otherwise
                // the unchecked cast to ArrayList throws if orderList is another List type.
                activity.findViewById<LinearLayout>(R.id.bt_productDetails_pintuan).setOnClickListener {
                    if (order.orderList == null) return@setOnClickListener


                    // Opens the same list-then-join dialog chain as a page click, using the orders
                    // from the result that set this listener.
                    activity.dialog = GroupListDialog(order.templateId, order.duration, order.limitPeos, activity, order.orderList as java.util.ArrayList<Order>, object : GroupListDialog.GroupBuyListener {
                        override fun onBuy(orderBean: Order) {
                            activity.dialog.dismiss()
                            GroupAddDialog(order.duration, order.limitPeos, activity, orderBean, object : GroupAddDialog.GroupBuyListener {
                                override fun onBuy(id: String, imageUrl: String?) {
                                    activity.GroupAdd(id, imageUrl)
                                }
                            }).show()
                        }
                    })
                    activity.dialog.show()


                }

            })
        }



    }


}
