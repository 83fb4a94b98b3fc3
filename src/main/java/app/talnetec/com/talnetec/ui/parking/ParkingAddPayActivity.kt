/*
 * initData loads the renewal details and stores one billing rule, which renew needs before it
 * creates anything. renew checks the hours and the pay method, then creates a renewal priced at
 * hours times unit price and stamped with the current time. It hands the new id to payParkOrder,
 * which chooses orderPay or orderWechatPay by the type string, and the screen closes once payment
 * is made.
 */
package app.talnetec.com.talnetec.ui.parking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.parking.bean.ParkAddPayDetails
import app.talnetec.com.talnetec.ui.parking.bean.ParkBillingRule
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_parking_add_pay.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Renews a parking order ("orderId", "merchantId") by some hours, priced by the billing rule of the
 * stall's car model, and pays the renewal by Alipay or WeChat.
 */
class ParkingAddPayActivity : BaseActivity<ParkingOrderDetailsViewModle, ViewDataBinding>() {

    private var orderId = ""
    private var rule: ParkBillingRule? = null

    override fun layoutId() = R.layout.activity_parking_add_pay

    override fun initView(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("orderId") ?: ""
        parkTitle("续停")
        // The two rows act as a radio pair: tapping one checks it and unchecks the other.
        ll_ali_pay.setOnClickListener {
            checkBox_alipay.isChecked = true
            checkBox_wechat.isChecked = false
        }
        ll_wechat_pay.setOnClickListener {
            checkBox_alipay.isChecked = false
            checkBox_wechat.isChecked = true
        }
        btn_pay.setOnClickListener { renew() }
    }

    private fun renew() {
        // Blank or non-numeric input becomes 0 and is rejected with the hours toast.
        val hours = et_renew_hours.text.toString().trim().toIntOrNull() ?: 0
        val unitPrice = rule?.unitPrice
        // The same toast appears when the details have not loaded yet and rule is still null.
        if (hours <= 0 || unitPrice == null) {
            ToastUtils.showLong("请输入续停小时数")
            return
        }
        if (!checkBox_alipay.isChecked && !checkBox_wechat.isChecked) {
            ToastUtils.showLong("请选择支付方式")
            return
        }
        // For example, 3 hours at a unit price of 5 gives 15, which is sent as both amounts in the
        // pay request.
        val price = hours * unitPrice
        val now = SimpleDateFormat(PARK_TIME, Locale.CHINA).format(Date())
        // checkBox_alipay is read when the renewal answers, not when pay was tapped.
        viewModel.createAddPay(orderId, price, hours, now).observe(this, Observer { renewId ->
            payParkOrder(checkBox_alipay.isChecked, { type ->
                if (type == "ali_pay") viewModel.orderPay(type, renewId.toString(), "停车续费", price, price)
                else viewModel.orderWechatPay(type, renewId.toString(), "停车续费", price, price)
            }) { finish() }
        })
    }

    override fun initData() {
        viewModel.getAddPayDetails(orderId, intent.getIntExtra("merchantId", 0)).observe(this, Observer { details: ParkAddPayDetails ->
            tv_renew_stall.text = details.parkInfoName + " " + details.parkLayerName + " " +
                    details.parkAreaName + " " + details.stallNumber + "号"
            tv_renew_start.text = details.startTime
            val rules = details.parkBillingRuleList
            // Prefers the rule whose carModel matches the stall's carModelId, otherwise the first
            // rule; an empty list leaves rule null.
            rule = rules.firstOrNull { it.carModel == details.carModelId } ?: rules.firstOrNull()
            tv_renew_rule.text = rules.joinToString("\n") { it.title + " " + getString(R.string.rmb_X, it.unitPrice) + "/小时" }
        })
    }

    override fun onRetryBtnClick() {
    }
}
