/*
 * Shows one parking order and acts on it. initView reads the order and merchant ids and wires the
 * payment, cancel, refund and renewal buttons. initData fetches the detail, caches it in order and
 * shows only the controls the order's status allows. Every action that changes the order ends by
 * calling initData again, and so does onRestart, so the screen follows the server after a payment
 * or a renewal.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.parking.bean.ParkOrderDetails
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_parking_order_details.*

/**
 * One parking order ("orderId", "merchantId"): its stall, car, time and renewals. Unpaid (status 1)
 * it can be paid or cancelled; paid (status 2) it can be refunded with a reason or renewed.
 */
class ParkingOrderDetailsActivity : BaseActivity<ParkingOrderDetailsViewModle, ViewDataBinding>() {

    private var orderId = ""
    private var merchantId = 0
    // Last fetched detail; it stays null until initData's first response, and while it is null the
    // pay button does nothing.
    private var order: ParkOrderDetails? = null

    override fun layoutId() = R.layout.activity_parking_order_details

    override fun initView(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("orderId") ?: ""
        merchantId = intent.getIntExtra("merchantId", 0)
        parkTitle("订单详情")
        // The two payment rows act as a radio pair: tapping one checks it and unchecks the other.
        ll_ali_pay.setOnClickListener {
            checkBox_alipay.isChecked = true
            checkBox_wechat.isChecked = false
        }
        ll_wechat_pay.setOnClickListener {
            checkBox_alipay.isChecked = false
            checkBox_wechat.isChecked = true
        }
        btn_pay.setOnClickListener {
            val price = order?.payPrice ?: return@setOnClickListener
            if (!checkBox_alipay.isChecked && !checkBox_wechat.isChecked) {
                ToastUtils.showLong("请选择支付方式")
                return@setOnClickListener
            }
            // payParkOrder gets the channel choice and a lambda that starts the payment, by
            // orderPay for "ali_pay" and orderWechatPay for any other type, with the fetched
            // payPrice as both amounts; its trailing lambda reloads the detail.
            payParkOrder(checkBox_alipay.isChecked, { type ->
                if (type == "ali_pay") viewModel.orderPay(type, orderId, "停车预约", price, price)
                else viewModel.orderWechatPay(type, orderId, "停车预约", price, price)
            }) { initData() }
        }
        bt_park_cancel.setOnClickListener {
            viewModel.cancelParkOrder(orderId).observe(this, Observer {
                ToastUtils.showLong("取消订单成功")
                initData()
            })
        }
        bt_park_refund.setOnClickListener {
            // The reason is trimmed, so a reason of only spaces counts as empty and is refused
            // before any request.
            val reason = et_park_refund.text.toString().trim()
            if (reason.isEmpty()) {
                ToastUtils.showLong("请填写退款原因")
                return@setOnClickListener
            }
            viewModel.refundOrder(orderId, reason).observe(this, Observer {
                ToastUtils.showLong("已申请退款")
                initData()
            })
        }
        bt_park_renew.setOnClickListener {
            // merchantId is kept only to pass on to the renewal screen together with the order id.
            ARouter.getInstance().build("/parking/addpay")
                .withString("orderId", orderId).withInt("merchantId", merchantId).navigation()
        }
    }

    override fun onRestart() {
        super.onRestart()
        initData()
    }

    override fun initData() {
        viewModel.getOrderDetails(orderId).observe(this, Observer { details ->
            order = details
            tv_park_order_id.text = details.id
            tv_park_order_status.text = details.orderStatusDesc
            tv_park_order_price.text = getString(R.string.rmb_X, details.payPrice)
            // Only the first parking entry is shown; with an empty list the stall, car, time and
            // renewal fields keep whatever text they had.
            details.orderParkingResponses.firstOrNull()?.let {
                tv_park_order_stall.text = it.parkInfoDesc + " " + it.parkLayerDesc + " " + it.parkAreaDesc
                tv_park_order_car.text = it.carPlate
                tv_park_order_time.text = it.startTime + " - " + it.endTime
                // One line per renewal: renewals of 2 and 3 hours give two lines, each with its
                // hours and its price formatted by rmb_X.
                tv_park_order_renews.text = it.orderParkingRenews.joinToString("\n") { r ->
                    "续停 ${r.renewHours} 小时 " + getString(R.string.rmb_X, r.payPrice)
                }
            }
            // Status 1 shows pay and cancel, and 2 shows refund and renew; any other status gets
            // shownIf(false) for all four.
            ll_park_pay.shownIf(details.orderStatus == 1)
            bt_park_cancel.shownIf(details.orderStatus == 1)
            ll_park_refund.shownIf(details.orderStatus == 2)
            bt_park_renew.shownIf(details.orderStatus == 2)
        })
    }

    override fun onRetryBtnClick() {
    }
}
