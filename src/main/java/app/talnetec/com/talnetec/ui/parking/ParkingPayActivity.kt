/*
 * Confirms a stall booking. initView shows the extras and wires the payment choice, initData
 * prices the booking, and commit submits it. The price from initData is kept in price, and commit
 * refuses to run until it exists and a payment method is checked. Once the order is created it is
 * either shown at once or paid first; either way the screen moves to the order detail and
 * finishes.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_parking_pay.*

/**
 * Confirms a stall booking from the stall picker (13 extras, the area as "Area"), prices it for my
 * car's model, submits it and pays it by Alipay or WeChat, then shows the order.
 */
class ParkingPayActivity : BaseActivity<ParkingViewModel, ViewDataBinding>() {

    // Price from getParkPrice; it stays null if the chosen car isn't found or the price hasn't
    // arrived.
    private var price: Double? = null

    override fun layoutId() = R.layout.activity_parking_pay

    override fun initView(savedInstanceState: Bundle?) {
        parkTitle("确认订单")
        tv_pay_park_name.text = intent.getStringExtra("parkName")
        tv_pay_area.text = intent.getStringExtra("Area")
        tv_pay_car.text = intent.getStringExtra("carName")
        tv_pay_time.text = intent.getStringExtra("startTimeStr") + " - " + intent.getStringExtra("endTimeStr") +
                "（" + intent.getStringExtra("stayTimeStr") + "）"
        ll_ali_pay.setOnClickListener {
            checkBox_alipay.isChecked = true
            checkBox_wechat.isChecked = false
        }
        ll_wechat_pay.setOnClickListener {
            checkBox_alipay.isChecked = false
            checkBox_wechat.isChecked = true
        }
        btn_pay.setOnClickListener { commit() }
    }

    private fun commit() {
        val total = price
        // A missing price and an unchecked payment method give the same toast.
        if (total == null || (!checkBox_alipay.isChecked && !checkBox_wechat.isChecked)) {
            ToastUtils.showLong("请选择支付方式")
            return
        }
        val merchantId = intent.getIntExtra("merchantId", 0)
        // Missing int extras go as 0 and missing strings as empty text.
        viewModel.commitOrder(merchantId, total, intent.getIntExtra("carId", 0), intent.getIntExtra("parkId", 0),
            intent.getIntExtra("layerId", 0), intent.getIntExtra("areaId", 0), intent.getIntExtra("stallId", 0),
            intent.getStringExtra("carName") ?: "", intent.getStringExtra("startTimeStr") ?: "",
            intent.getStringExtra("endTimeStr") ?: ""
        ).observe(this, Observer { order ->
            val paid = {
                ARouter.getInstance().build("/parking/orderdetails")
                    .withString("orderId", order.orderId).withInt("merchantId", merchantId).navigation()
                finish()
            }
            // When toPay is false nothing is owed, so the detail opens directly. Otherwise
            // payParkOrder starts orderPay for "ali_pay" or orderWechatPay for any other type,
            // with the order's payPrice, and gets paid as its completion.
            if (!order.toPay) paid()
            else payParkOrder(checkBox_alipay.isChecked, { type ->
                if (type == "ali_pay") viewModel.orderPay(type, order.orderId, "停车预约", order.payPrice, order.payPrice)
                else viewModel.orderWechatPay(type, order.orderId, "停车预约", order.payPrice, order.payPrice)
            }, paid)
        })
    }

    /** Prices the booking for the model of the chosen car. */
    override fun initData() {
        val carId = intent.getIntExtra("carId", 0)
        viewModel.getParkDetails(intent.getIntExtra("parkId", 0)).observe(this, Observer { details ->
            val car = details.userCarList.firstOrNull { it.id == carId } ?: return@Observer
            viewModel.getParkPrice(intent.getIntExtra("merchantId", 0), car.carModel,
                intent.getStringExtra("startTimeStr") ?: "", intent.getStringExtra("endTimeStr") ?: ""
            ).observe(this, Observer {
                price = it.price
                tv_pay_price.text = getString(R.string.rmb_X, it.price)
            })
        })
    }

    override fun onRetryBtnClick() {
    }
}
