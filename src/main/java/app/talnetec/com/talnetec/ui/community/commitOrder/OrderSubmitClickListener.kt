/*
 * Handles the submit tap for a community group-buy order on CommitGroupOrderActivity, reading
 * every input from that activity's public fields. If no community head is stored, it opens head
 * selection instead. Otherwise it builds a JSON order body and submits it through the activity's
 * view model. The order response feeds a WeChat pay-parameter request, and that result feeds
 * WeChatHelper payment. The listener interface then picks the result screen on success, or shows a
 * toast on cancel, denial or error.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity
import app.talnetec.com.talnetec.ui.community.select.CommunitySelectActivity
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.utils.date2String
import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.ShopCart
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import java.util.Date

/**
 * 社区提交拼团订单的监听
 */
internal class OrderSubmitClickListener(private val activity: CommitGroupOrderActivity) :
    View.OnClickListener {
    /**
     * Each tap starts a full new submission, because nothing here records an earlier order.
     */
    override fun onClick(v: View) {
        val communityHeadId =
            MmkvHelper.getInstance().getLong(Constant.COMMUNITY_HEAD_ID, Long::class.java)
        // A zero head id skips submission and opens CommunitySelectActivity with request code 0.
        // Its result is handled by the activity, not here.
        if (communityHeadId == 0L) {
            val intent = Intent(activity, CommunitySelectActivity::class.java)
            intent.putExtra("address", "请选择")
            activity.startActivityForResult(intent, 0)
        }else{
            // This runs before validation, so it still happens when the check below rejects the
            // input and returns.
            activity.setLoadSir(activity.findViewById<LinearLayout>(R.id.layout_activity_commitGroupOrder))
            val jsonObject = JsonObject()
            // Product, name and phone must all be non-null. If any one is null, a short toast is
            // shown and no request is sent.
            if (activity.product != null && activity.orderName != null && activity.orderPhone != null) {
                jsonObject.addProperty(
                    "contactsName",
                    activity.orderName
                )
                jsonObject.addProperty(
                    "contactsPhone",
                    activity.orderPhone
                )
                jsonObject.addProperty(
                    "communityHeadId",
                    communityHeadId
                )
            } else {
                ToastUtils.showShort("必要参数未填写")
                return
            }
            jsonObject.addProperty("orderType", 6)
            jsonObject.addProperty("parentId", activity.groupId)
            jsonObject.addProperty("source", 1)
            // The seckill id decides the scene. For example, skillId 12 gives orderScene 5 and
            // adds secKillId 12 to every spec entry, while skillId 0 gives orderScene 6 and no
            // secKillId.
            if(activity.skillId!=0){
                jsonObject.addProperty("orderScene", 5)
            }else{
                jsonObject.addProperty("orderScene", 6)
            }
            // uniqueKey, groupId and merchantId are sent exactly as the activity holds them.
            jsonObject.addProperty("uniqueKey", activity.uniky)
            jsonObject.addProperty("communityType", 1)
            jsonObject.addProperty("merchantId", activity.merchantId)
            val array = JsonArray()
            // Each shop cart item becomes one spec entry carrying its price, quantity, cart id and
            // spec id, in list order.
            for (shopCart in activity.product.shopCartResponseList) {
                val sCobject = JsonObject()
                sCobject.addProperty("price", shopCart.price)
                sCobject.addProperty("productNum", shopCart.productNum)
                sCobject.addProperty("shopCartId", shopCart.id)
                sCobject.addProperty("specId", shopCart.specId)
                if(activity.skillId!=0){
                    sCobject.addProperty("secKillId",activity.skillId)
                }

                array.add(sCobject)
            }
            jsonObject.add("specRequests", array)
            val modle = activity.viewModel
            // The calls are chained through observers. The commit response's orderId and payPrice,
            // together with the first cart item's name, start the pay request, so the cart list
            // must hold at least one item.
            modle.commitOrder(jsonObject)
                .observe(activity, Observer<CommitOrderResponse> { response ->
                    modle.orderWechatPay(
                        response.orderId,
                        activity.product.shopCartResponseList[0].productName,
                        response.payPrice
                    )
                        .observe(
                            activity,
                            Observer<OrderWechatResponse> { orderWechatResponse ->
                                val instance = WeChatHelper.getInstance(activity)
                                // The pay-parameter response goes to WeChatHelper unchanged, and
                                // the outcome comes back only through the listener below.
                                instance.payment(orderWechatResponse,
                                    object : OnWeChatPaymentListener {
                                        // Nothing is done when payment starts.
                                        override fun onWeChatPaymentStart() {

                                        }

                                        override fun onWeChatPaymentSuccess() {
                                            ToastUtils.showLong("支付成功")
                                            // A nonzero skillId opens the order details for the
                                            // new orderId, and a zero skillId opens the group pay
                                            // result screen. Either way the submit activity is
                                            // then finished.
                                            if(activity.skillId!=0){
                                                ToastUtils.showLong("支付成功")
                                                val intent2 = Intent(activity, CommunityOrderDetailsActivity::class.java)
                                                intent2.putExtra("orderId", response.orderId)
                                                activity.startActivity(intent2)
                                                activity.finish()
                                            }else{
                                                val intent = Intent(
                                                    activity,
                                                    GroupOrderPayResultActivity::class.java
                                                )
                                                intent.putExtra("groupId", activity.groupId)
                                                intent.putExtra("duration", activity.duration)
                                                intent.putExtra("imageUrl", activity.imageUrl)
                                                // A groupId of "0" makes the just-created orderId
                                                // the parentId. Any other value is passed on as the
                                                // parentId itself. For example, groupId "0" with
                                                // orderId 88 sends parentId 88.
                                                if (activity.groupId == "0") {
                                                    intent.putExtra("parentId", response.orderId)
                                                } else {
                                                    intent.putExtra("parentId", activity.groupId)
                                                }
                                                intent.putExtra(
                                                    "productName",
                                                    activity.product.shopCartResponseList[0].productName
                                                )
                                                // The order time is the device clock at the moment
                                                // of payment success, formatted by date2String, not
                                                // a time returned by the server.
                                                intent.putExtra(
                                                    "orderTime",
                                                    date2String(Date())
                                                )
                                                activity.startActivity(intent)
                                                activity.finish()
                                            }

                                        }

                                        // Cancel, auth denial and error only show a toast and
                                        // leave the activity open, so tapping again submits a
                                        // fresh order.
                                        override fun onWeChatPaymentCancel() {
                                            ToastUtils.showLong("取消支付")
                                        }

                                        override fun onWeChatPaymentAuthDenied() {
                                            ToastUtils.showLong("拒绝授权支付")
                                        }

                                        // errorCode and errorMessage are not used; every error
                                        // shows the same message.
                                        override fun onWeChatPaymentError(
                                            errorCode: Int?,
                                            errorMessage: String?
                                        ) {
                                            ToastUtils.showLong("支付失败")
                                        }
                                    })
                            })
                })
        }
    }
}
