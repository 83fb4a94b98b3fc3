/*
 * Builds and submits an order for one live-stream product, then starts a WeChat payment for the
 * order the server returns. The product and live id come from the launching Intent. Community and
 * contact details are read lazily or at construction from MmkvHelper storage. initView wires every
 * control to a set of mutable fields: specCount, communityType, the orderName/orderPhone pair and
 * the orderName2/orderPhone2/addressId set. The submit handler reads those fields, so they must be
 * filled through the dialog or address picker before it runs. The server calls are chained in
 * order: commitLiveOrder, then orderWechatPay with the returned orderId and payPrice, then
 * WeChatHelper.payment.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.data.community.CommunityLiveProduct
import app.talnetec.com.talnetec.ui.community.address.CommunityAddressMangerActivity
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.utils.isPhoneNumber
import app.talnetec.com.talnetec.view.BottomSelectDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.UserAddressNew
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import com.gyf.immersionbar.ImmersionBar
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.activity_commit_live_order.*

class CommitLiveOrderActivity :
    BaseActivity<CommitCommunityOrderViewModle, ViewDataBinding>() {

    // Read once on first use. In both delivery modes the submit handler treats 0 as "not set" and
    // refuses to send the order.
    private val communityHeadId: Long by lazy {
        MmkvHelper.getInstance().getLong(Constant.COMMUNITY_HEAD_ID, Long::class.java)
    }

    // Only used to reject a picked address whose communityId differs from this stored one.
    private val communityId: Long by lazy {
        MmkvHelper.getInstance().getLong(Constant.COMMUNITY_ID, Long::class.java)
    }

    // Shown as-is in the community name view. A null value leaves the view empty.
    private val communityName: String? by lazy {
        MmkvHelper.getInstance().getObject(Constant.COMMUNITY_NAME, String::class.java)
    }

    // Put into tv_commitLiveOrder_toast when bt_commitLiveOrder_ziti is pressed. It may be null.
    private val notice_zt: String? by lazy {
        MmkvHelper.getInstance().getObject(Constant.COMMUNITY_NOTICE, String::class.java)
    }

    // Chosen on first access. Only a stored "superVip" value of exactly true picks the first text.
    // False, null or a missing key all pick the second.
    private val notice_sm: String by lazy {
        if (MmkvHelper.getInstance().getObject("superVip", Boolean::class.java) == true) {
            "送货上门服务，选购商品必须大于100.00元才可配送，感谢您的支持与理解"
        } else {
            "送货上门服务，选购商品必须大于30.00元才可配送，感谢您的支持与理解"
        }
    }

    private val communityAddress: String? by lazy {
        MmkvHelper.getInstance().getObject(Constant.COMMUNITY_ADDRESS, String::class.java)
    }

    // The caller must put a CommunityLiveProduct under "liveProduct". If it is absent, the cast
    // fails on first access, which happens inside initView.
    private val liveProduct: CommunityLiveProduct by lazy {
        intent.getSerializableExtra("liveProduct") as CommunityLiveProduct
    }

    // Falls back to 0 when the extra is missing. That 0 is sent unchanged in the submit params.
    private val liveId: Long by lazy {
        intent.getLongExtra("liveId", 0)
    }

    override fun layoutId(): Int = R.layout.activity_commit_live_order

    override fun onRetryBtnClick() {
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.holo_red_light)
            .init()
        bt_back.setOnClickListener {
            finish()
        }
        tv_title.text = "提交订单"
        // specCount starts at 1, so the total starts equal to the unit price.
        tv_commitLiveOrder_allPrice.text = "${liveProduct.sellPrice}"
        // orderName is filled from storage in the field initializer, which runs before initView. A
        // previously saved contact therefore appears straight away.
        if (orderName != null) {
            tv_commitLiveOrder_namePhone.text = orderName + " " + orderPhone
        }

        Glide.with(applicationContext).load(liveProduct.imageUrl)
            .transform(RoundedCorners(30, 30, 30, 30))
            .into(img_liveProduct_product);
        tv_liveProduct_name.text = liveProduct.productName
        tv_liveProduct_price.text = "${liveProduct.sellPrice}"
        // Keeps specCount at 1 or more. For example, 3 becomes 2 and the total becomes
        // sellPrice*2, while a press at 1 only shows a toast.
        bt_liveProduct_productDelete.setOnClickListener {

            if (specCount>1){
                specCount--
                tv_commitLiveOrder_allPrice.text = "${liveProduct.sellPrice*specCount}"
                bt_liveProduct_productNum.text="$specCount"
            }else{
                ToastUtils.showShort("商品数量不能为0")
            }

        }
        // Has no upper limit. The total is recomputed from sellPrice times the new count each
        // time.
        bt_liveProduct_productAdd.setOnClickListener {
            specCount++
            tv_commitLiveOrder_allPrice.text = "${liveProduct.sellPrice*specCount}"
            bt_liveProduct_productNum.text="$specCount"
        }
        tv_commitLiveOrder_communityName.text = communityName
        tv_commitLiveOrder_communityAddress.text = communityAddress
        // Opens a dialog for the contact used in mode 1, prefilled with the current orderName and
        // orderPhone.
        bt_commitLiveOrder_createName.setOnClickListener {
            val dialog = MaterialDialog(this).apply {
                customView(
                    viewRes = R.layout.dialog_order_user,
                    scrollable = true,
                    horizontalPadding = true
                )
                title(text = "请填写自提人信息")
                lifecycleOwner(this@CommitLiveOrderActivity)
            }
            dialog.show()
            // Stored in the field so the button listeners below can dismiss the same dialog.
            this.dialog = dialog
            val customView = this.dialog!!.getCustomView()
            val ed_passWord = customView.findViewById<EditText>(R.id.ed_commitOrder_passWord)
            val ed_userName = customView.findViewById<EditText>(R.id.ed_commitOrder_userName)
            val bt_dismiss = customView.findViewById<TextView>(R.id.bt_dialog_commitOrder_dismiss)
            val bt_ok = customView.findViewById<TextView>(R.id.bt_dialog_commitOrder_ok)
            ed_passWord.setText(if (orderPhone == null) "" else orderPhone)
            ed_userName.setText(if (orderName == null) "" else orderName)
            bt_dismiss.setOnClickListener {
                this.dialog!!.dismiss()
            }
            bt_ok.setOnClickListener {
                // Checks run in this order: both fields must be non-empty, then the phone text
                // must pass isPhoneNumber. Only after both pass are the trimmed values kept,
                // shown, and saved to storage for the next launch.
                if (ed_userName.text.isNotEmpty() && ed_passWord.text.isNotEmpty()) {
                    if (ed_passWord.text.toString().isPhoneNumber()) {
                        orderName = ed_userName.text.toString().trim()
                        orderPhone = ed_passWord.text.toString().trim()
                        tv_commitLiveOrder_namePhone.text = orderName + " " + orderPhone
                        this.dialog!!.dismiss()
                        bt_commitLiveOrder_createName.text = "修改"
                        MmkvHelper.getInstance().putObject(Constant.ORDER_NAME, orderName)
                        MmkvHelper.getInstance().putObject(Constant.ORDER_PHONE, orderPhone)
                    } else {
                        ToastUtils.showShort("请填写正确的手机号")
                    }
                } else {
                    ToastUtils.showShort("请填写必要信息")
                }
            }
        }
        // Each press asks the view model for the user's addresses and lists their community names,
        // with the add-address entry appended last. Because that entry is last, any other position
        // indexes directly into resultList.
        bt_commitLiveOrder_createAddress.setOnClickListener {
            viewModel.getUserAddress().observe(this, Observer<UserAddressNew> { userAddress ->
                val list = arrayListOf<String>()
                for (address in userAddress.resultList!!) {
                    list.add(address.communityName)
                }
                list.add("添加地址")
                BottomSelectDialog(false, this, list, object : BottomSelectDialog.onChooseListener {
                    override fun onChoose(data: String, position: Int) {
                        // Only opens the address manager. The list shown here is not rebuilt when
                        // the user returns.
                        if (data == "添加地址") {
                            startActivity(
                                Intent(
                                    this@CommitLiveOrderActivity,
                                    CommunityAddressMangerActivity::class.java
                                )
                            )
                        } else {
                            // The Int communityId is widened to Long before comparing, so an
                            // address from another community is refused with a toast.
                            if (communityId != userAddress.resultList!![position].communityId.toLong()) {
                                ToastUtils.showShort("地址所在社区与选择社区不一致")
                            } else {
                                // On a match, fills the mode-2 contact and addressId that the
                                // submit handler reads.
                                communityName2 = userAddress.resultList!![position].communityName
                                orderName2 = userAddress.resultList!![position].receiverName
                                orderPhone2 = userAddress.resultList!![position].receiverPhone
                                addressId=userAddress.resultList!![position].id
                                tv_commitLiveOrder_address.text = "$orderName2 $orderPhone2"
                                tv_commitLiveOrder_communityName2.text =
                                    userAddress.resultList!![position].communityName
                                tv_commitLiveOrder_communityAddress2.text =
                                    "${userAddress.resultList!![position].receiverDistrictName}${userAddress.resultList!![position].receiverAddress}"
                                bt_commitLiveOrder_createAddress.text = "点击修改"
                            }
                        }
                    }
                }).show()
            })
        }

        // Switches to mode 1. It swaps the two buttons' text and background colors, shows the
        // mode-1 layout and sets communityType to 1.
        bt_commitLiveOrder_ziti.setOnClickListener {
            tv_commitLiveOrder_toast.text = notice_zt
            bt_commitLiveOrder_ziti.setTextColor(applicationContext.resources.getColor(R.color.red_text))
            bt_commitLiveOrder_ziti.setBackgroundColor(applicationContext.resources.getColor(R.color.background))
            bt_commitLiveOrder_songhuo.setTextColor(applicationContext.resources.getColor(R.color.background))
            bt_commitLiveOrder_songhuo.setBackgroundColor(applicationContext.resources.getColor(R.color.red_text))
            layout_commitLiveOrder_ziti.visibility = View.VISIBLE
            layout_commitLiveOrder_songhuo.visibility = View.GONE
            communityType = 1
        }
        // Mirrors the handler above for mode 2, showing notice_sm and the mode-2 layout.
        bt_commitLiveOrder_songhuo.setOnClickListener {
            tv_commitLiveOrder_toast.text = notice_sm
            bt_commitLiveOrder_songhuo.setTextColor(applicationContext.resources.getColor(R.color.red_text))
            bt_commitLiveOrder_songhuo.setBackgroundColor(applicationContext.resources.getColor(R.color.background))
            bt_commitLiveOrder_ziti.setTextColor(applicationContext.resources.getColor(R.color.background))
            bt_commitLiveOrder_ziti.setBackgroundColor(applicationContext.resources.getColor(R.color.red_text))
            layout_commitLiveOrder_ziti.visibility = View.GONE
            layout_commitLiveOrder_songhuo.visibility = View.VISIBLE
            communityType = 2
        }
        bt_commitLiveOrder_commit.setOnClickListener {
            // This runs before the required-field checks, so it also happens when the handler
            // returns early.
            setLoadSir(layout_activity_CommitOrder)
            val params = JsonObject()
            params.addProperty("liveId",liveId)
            params.addProperty("liveProductId",liveProduct.id)
            params.addProperty("specCount",specCount)
            params.addProperty("orderScene",1)

            // Mode 1 needs orderName, orderPhone and a non-zero communityHeadId. Mode 2 needs
            // orderName2, orderPhone2 and the same head id, and it also sends addressId. Any other
            // communityType sends only the base params.
            if (communityType == 1) {
                if (null != orderName && null != orderPhone&& communityHeadId!=0L) {
                    params.addProperty("contactsName",orderName)
                    params.addProperty("contactsPhone",orderPhone)
                    params.addProperty("CommunityHeadId",communityHeadId)
                } else {
                    ToastUtils.showShort("必要参数未填写")
                    return@setOnClickListener
                }
            } else if (communityType == 2) {
                if (null != orderName2 && null != orderPhone2 && communityHeadId!=0L) {
                    params.addProperty("contactsName",orderName2)
                    params.addProperty("contactsPhone",orderPhone2)
                    params.addProperty("CommunityHeadId",communityHeadId)
                    // Because addressId is set together with orderName2 in the picker, it is
                    // non-zero here whenever the check above passed after a pick.
                    params.addProperty("UserAddressId",addressId)
                } else {
                    ToastUtils.showShort("必要参数未填写")
                    return@setOnClickListener
                }
            }
            // Each step observes the previous response. The payment request uses the orderId and
            // payPrice returned by the commit call.
            viewModel.commitLiveOrder(params).observe(this, Observer<CommitOrderResponse> { response->
                viewModel.orderWechatPay(response.orderId, "过来玩玩币", response.payPrice)
                        .observe(
                            this,
                            Observer<OrderWechatResponse> { orderWechatRespons ->
                                WeChatHelper.getInstance(this@CommitLiveOrderActivity)
                                    .payment(
                                        orderWechatRespons,
                                        object : OnWeChatPaymentListener {
                                            // Opens the order details screen for the same orderId,
                                            // then closes this screen so the paid order cannot be
                                            // submitted again from here.
                                            override fun onWeChatPaymentSuccess() {
                                                //微信支付成功
                                                ToastUtils.showLong("支付成功")
                                                val intent = Intent(
                                                    this@CommitLiveOrderActivity,
                                                    CommunityOrderDetailsActivity::class.java
                                                )
                                                intent.putExtra("orderId", response.orderId)
                                                startActivity(intent)
                                                finish()
                                            }

                                            // Only a toast is shown. The order already created on
                                            // the server is left as it is, and the user stays on
                                            // this screen.
                                            override fun onWeChatPaymentCancel() {
                                                //微信取消支付
                                                ToastUtils.showLong("取消支付")
                                            }

                                            override fun onWeChatPaymentAuthDenied() {
                                                //微信授权被拒绝
                                                ToastUtils.showLong("拒绝授权支付")
                                            }

                                            // errorCode and errorMsg are not shown. The user sees
                                            // only a generic failure toast.
                                            override fun onWeChatPaymentError(
                                                errorCode: Int?,
                                                errorMsg: String?
                                            ) {
                                                //微信支付错误
                                                ToastUtils.showLong("支付失败")
                                            }

                                            override fun onWeChatPaymentStart() {

                                                //微信支付开始
                                            }
                                        })
                            })
            })
        }
    }

    // Stored by the address picker, but not read by the submit handler.
    var communityName2: String? = null
    var orderName2: String? = null
    var orderPhone2: String? = null
    // Loaded from storage when the activity is constructed, before initView. It is updated by the
    // contact dialog and read by the mode-1 submit branch.
    @JvmField
    var orderName: String? = MmkvHelper.getInstance().getObject(Constant.ORDER_NAME, String::class.java)
    @JvmField
    var orderPhone: String? = MmkvHelper.getInstance().getObject(Constant.ORDER_PHONE, String::class.java)
    // 1 selects the contact from the dialog, and 2 selects the picked address. It stays 1 unless
    // bt_commitLiveOrder_songhuo is pressed.
    var communityType: Int = 1
    // Quantity sent as "specCount". The decrement button never lets it fall below 1.
    var specCount: Int = 1
    // Id of the picked address. It stays 0 until an address from the matching community is chosen.
    var addressId: Int = 0

    // Holds the most recently opened contact dialog so its buttons can dismiss it.
    var dialog: MaterialDialog? = null
}
