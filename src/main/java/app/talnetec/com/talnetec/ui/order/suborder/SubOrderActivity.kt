/*
 * Drives the payment screen for one order. ARouter injects orderId, live and mDays. initData loads
 * the order detail and the list of enabled payment methods, and the pay button hands off to
 * Alipay, WeChat or wallet payment depending on which checkbox is set. Each payment path first
 * builds productName from orderInfoBean, so nothing happens until the detail has loaded. Every
 * success ends in orderPayCallBack, which, unless live is set, closes every screen but
 * MainActivity and opens the order detail route.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import com.talnetec.common.contract.BaseResult
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import app.talnetec.com.talnetec.ui.order.bean.OrderInfoBean
import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse
import app.talnetec.com.talnetec.ui.order.bean.PayResult
import app.talnetec.com.talnetec.ui.order.bean.Payment
import app.talnetec.com.talnetec.utils.setTextPriceFlag
import app.talnetec.com.talnetec.utils.setTextPriceSize
import app.talnetec.com.talnetec.view.InputDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.expand.clickDelay
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatPaymentListener
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_order_payment.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SubOrderActivity : BaseActivity<OrderViewModel, ViewDataBinding>() {
    /**
     * Filled from the "orderId" extra. initData loads nothing when it is empty, and the pay paths
     * read it with !!.
     */
    @JvmField
    var orderId: String? = null
    /**
     * From the "live" extra. When true, payments use a fixed product name, and finishing or going
     * back only closes this activity.
     */
    @JvmField
    var live: Boolean = false

    /**
     * Null until getOrderDetail emits; while it is null, the three pay methods do nothing.
     */
    internal var orderInfoBean: OrderInfoBean? = null

    internal var productName: String? = null

    /**
     * Reassigned on every wallet payment; onCancel relies on orderWalletPay having set it before
     * show.
     */
    private lateinit var dialog: InputDialog

    private var receiver: BroadcastReceiver? = null

    /**
     * Replaced by each getPayment emission; its codes decide which payment rows become visible.
     */
    private var arrayList = ArrayList<Payment>()
    /**
     * Built up inside the order-detail observer and shown in tv_product_name.
     */
    private val productStr = StringBuilder()

    /**
     * From the "days" extra, and -1 when absent. For orderType 3, a value of 2 appends "共3天2晚".
     */
    @JvmField
    var mDays = -1

    override fun layoutId() = R.layout.activity_order_payment

    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Fills orderId, live and mDays from the intent through the generated injector.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.light_gray)
                .statusBarDarkFont(true)
                .init()
        // Pads the toolbar so it sits below the status bar.
        ImmersionBar.with(this).titleBar(toolbar).init()
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener {
            // Outside live mode, the back arrow returns to MainActivity and opens the order list
            // instead of just closing this screen.
            if (!live)
                finishAll()
            else
                finish()
        }

        tv_title.text = "订单支付"

        // The three rows act as a radio group: each click checks its own box and clears the other
        // two.
        ll_wechat_pay.setOnClickListener {
            checkBox_alipay.isChecked = false
            checkBox_wechat.isChecked = true
            checkBox_wallet.isChecked = false
        }

        ll_ali_pay.setOnClickListener {
            checkBox_alipay.isChecked = true
            checkBox_wechat.isChecked = false
            checkBox_wallet.isChecked = false
        }

        ll_wallet_pay.setOnClickListener {
            checkBox_alipay.isChecked = false
            checkBox_wechat.isChecked = false
            checkBox_wallet.isChecked = true
        }


        // Alipay takes priority when its box is checked. Otherwise WeChat and wallet are each
        // tested on their own, and with nothing checked a toast asks the user to choose a method.
        btn_pay.clickDelay {
            val isAli = checkBox_alipay.isChecked
            val isWechat = checkBox_wechat.isChecked
            val isWallet = checkBox_wallet.isChecked
            if (isAli || isWechat || isWallet) {
                if (isAli) {
                    orderAliPay("ali_pay")
                } else {
                    if (isWechat) {
                        orderWeChartPay("wechat_pay")
                    }
                    if (isWallet) {
                        orderWalletPay("wallet_pay")
                    }
                }
            } else {
                ToastUtils.showLong("请选择支付方式")
            }
        }


    }

    override fun onBackPressed() {
        // super finishes this activity. In non-live mode, finishAll then also clears the other
        // screens and opens the order list.
        super.onBackPressed()
        if (!live)
            finishAll()
    }


    /**
     * Finishes every activity except MainActivity, posts 0 on the "switchHome" bus channel and
     * navigates to the order list route before finishing itself.
     */
    private fun finishAll() {
        val activityList = ActivityUtils.getActivityList()
        for (activity in activityList) {
            if (activity !is MainActivity) {
                activity.finish()
            }
        }

        LiveDatabus.getInstance().with("switchHome", Int::class.java).value = 0
        ARouter.getInstance().build("/order/OrderList").navigation()
        finish()
    }

    /***
     * 订单钱包支付
     */
    private fun orderWalletPay(payType: String) {
        // The dialog only collects the password; the order call runs in onChoose.
        dialog = InputDialog(this, "支付确认", "请输入支付密码", object : InputDialog.OnDialogListener {
            override fun onChoose(msg: String) {
                // The password is sent as a lowercase MD5 hex digest, not as typed.
                val password = EncryptUtils.encryptMD5ToString(msg).toLowerCase()
                val productList = orderInfoBean?.orderProductResponses
                if (orderInfoBean != null) {

                    // productName comes from the first product. With no products, orderType 20
                    // gets the merchant name plus "到店支付" and any other type gets the bare merchant
                    // name. Live mode overrides all of these.
                    if (productList != null && productList.isNotEmpty()) {
                        productName = productList[0].productName
                    } else productName = if (orderInfoBean!!.orderType == 20) {
                        orderInfoBean!!.merchantName + "到店支付"
                    } else orderInfoBean!!.merchantName
                    if (live) productName = "示例币"

                    viewModel!!.orderPay(true, payType, orderId!!, productName!!, orderInfoBean!!.totalPrice, orderInfoBean!!.payPrice, password)
                            .observe(this@SubOrderActivity, Observer<OrderWechatResponse> { response ->
                                if (response.code == BaseResult.SUCCESS_CODE) {
                                    ToastUtils.showLong("支付成功")
                                    orderPayCallBack()
                                } else {
                                    ToastUtils.showShort("钱包余额不足")
                                }
                            })
                }
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 订单支付宝支付
     */
    private fun orderAliPay(payType: String) {
        val productList = orderInfoBean?.orderProductResponses
        if (orderInfoBean != null) {

            // Same naming rule as the wallet path: first product name, else merchant name with or
            // without the suffix for orderType 20.
            productName = if (productList != null && productList.isNotEmpty()) {
                productList[0].productName
            } else if (orderInfoBean != null && orderInfoBean!!.orderType == 20) {
                orderInfoBean!!.merchantName + "到店支付"
            } else orderInfoBean!!.merchantName


            if (live) productName = "示例币"


            // The response's htmlStr is passed to aliPay as the Alipay order string.
            viewModel!!.orderPay(true, payType, orderId!!, productName!!, orderInfoBean!!.totalPrice, orderInfoBean!!.payPrice).observe(this, Observer<OrderWechatResponse> { response -> aliPay(response.htmlStr) })
        }
    }

    /**
     * 订单微信支付
     */
    private fun orderWeChartPay(payType: String) {
        val productList = orderInfoBean?.orderProductResponses
        if (orderInfoBean != null) {

            productName = if (productList != null && productList.isNotEmpty()) {
                productList[0].productName
            } else if (orderInfoBean != null && orderInfoBean!!.orderType == 20) {
                orderInfoBean!!.merchantName + "到店支付"
            } else orderInfoBean!!.merchantName
            if (live) productName = "示例币"

            viewModel!!.orderPay(true, payType, orderId!!, productName!!, orderInfoBean!!.totalPrice, orderInfoBean!!.payPrice).observe(this, Observer<OrderWechatResponse> { response ->
                val helper = WeChatHelper.getInstance(this)
                helper.payment(response, object : OnWeChatPaymentListener {
                    override fun onWeChatPaymentStart() {}

                    override fun onWeChatPaymentSuccess() {
                        ToastUtils.showLong("支付成功")
                        orderPayCallBack()
                    }

                    override fun onWeChatPaymentCancel() {
                        ToastUtils.showLong("取消支付")
                    }

                    override fun onWeChatPaymentAuthDenied() {
                        ToastUtils.showLong("拒绝授权支付")
                    }

                    override fun onWeChatPaymentError(integer: Int?, s: String?) {
                        Log.e("wchatpay", s.toString())
                        Log.e("wchatpay", "" + integer)
                        ToastUtils.showLong("支付失败")
                    }
                })
            })
        }
    }

    /**
     * PayTask.payV2 blocks until Alipay returns, so it runs in a GlobalScope coroutine. The result
     * is parsed into PayResult and shown back on the UI thread.
     */
    private fun aliPay(orderInfo: String) {
        GlobalScope.launch {
            val aLiDeferred = async { PayTask(this@SubOrderActivity).payV2(orderInfo, true) }
            val result = aLiDeferred.await()
            Log.i("msp", aLiDeferred.toString())
            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus
            runOnUiThread {
                // Only status "9000" shows the success alert, and dismissing it calls
                // orderPayCallBack. Any other status shows the failure alert with the memo.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showAlert(this@SubOrderActivity, getString(R.string.pay_success) + payResult.memo, DialogInterface.OnDismissListener { orderPayCallBack() })
                } else {
                    showAlert(this@SubOrderActivity, getString(R.string.pay_failed) + payResult.memo)
                }
            }
        }
    }

    /**
     * Shared success handler. In non-live mode it posts 1 on "orderIndex", finishes every activity
     * but MainActivity and opens the order detail route with orderId and orderType. It reads
     * orderInfoBean!!, which every pay path has checked first, and it always finishes this screen.
     */
    internal fun orderPayCallBack() {
        if (!live) {
            LiveDatabus.getInstance().with("orderIndex", Int::class.java).value = 1
            val activityList = ActivityUtils.getActivityList()
            for (activity in activityList) {
                if (activity !is MainActivity) {
                    activity.finish()
                }
            }
            ARouter.getInstance().build("/order/OrderDetail").withString("orderId", orderId).withInt("orderType", orderInfoBean!!.orderType).navigation()
        }
        finish()
    }

    override fun initData() {
        // Without an orderId nothing loads, so no payment rows appear and pay clicks find
        // orderInfoBean null.
        if (!StringUtils.isEmpty(orderId)) {
            viewModel!!.getOrderDetail(true, orderId!!).observe(this, Observer<OrderInfoBean> { bean ->
                orderInfoBean = bean
                // The paid amount is drawn at size 60; the total goes through setTextPriceFlag.
                tv_pay_price.setTextPriceSize(bean.payPrice, 60)
                tv_price.setTextPriceFlag(bean.totalPrice)
                // orderType 20 shows only "到店支付". Other types list each product as name, two
                // spaces, price, "*" and quantity, so name A at price p with quantity 2 gives "A
                // p*2". orderType 3 also adds "间" and a newline after each product.
                if (bean.orderType == 20) {
                    productStr.append("到店支付")
                } else {
                    val productList = bean.orderProductResponses
                    val jsonArray = JsonArray()
                    // Orders whose type is not 20 must carry a product list here, because of the
                    // !!.
                    for (productBean in productList!!) {
                        val productJson = JsonObject()
                        productJson.addProperty("productNum", productBean.productNum)
                        productJson.addProperty("specId", productBean.specId)
                        jsonArray.add(productJson)
                        productStr.append(productBean.productName)
                        productStr.append("  ")
                        productStr.append(productBean.price)
                        productStr.append("*")
                        productStr.append(productBean.productNum)
                        if (bean.orderType == 3) {
                            productStr.append("间")
                            productStr.append("\n")
                        }
                    }
                }
                // For orderType 3 with a known day count, mDays nights means mDays + 1 days: 2
                // gives "共3天2晚".
                if (bean.orderType == 3 && mDays != -1) {
                    productStr.append("共" + (mDays + 1) + "天" + (mDays) + "晚")
                    productStr.append("\n")
                }
                tv_product_name.text = productStr.toString()
            })
            // Only the rows whose code appears in the returned list are made visible; unknown
            // codes are ignored.
            viewModel!!.getPayment(true).observe(this, Observer<ArrayList<Payment>> { list ->
                arrayList = list
                for (payment in arrayList) {
                    when (payment.code) {
                        "wallet_pay" -> ll_wallet_pay.visibility = View.VISIBLE
                        "wechat_pay" -> ll_wechat_pay.visibility = View.VISIBLE
                        "ali_pay" -> ll_ali_pay.visibility = View.VISIBLE
                        else -> {
                        }
                    }
                }
            })

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when a receiver was set.
        if (null != receiver) {
            unregisterReceiver(receiver)
        }
    }
}
