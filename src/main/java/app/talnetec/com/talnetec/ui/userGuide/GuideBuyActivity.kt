/*
 * Builds a guide booking over several days. initData marks the guide's booked and rest days in
 * busyMap. Each calendar tap adds or removes a day in selectMap, and showSchemes redraws both maps
 * and the running total. For Alipay the order is stored in payOrder and paid off the main thread.
 * WeChat and wallet hand the order to their own observer or dialog listener. A successful payment
 * ends in paySuccess.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideProductDetails
import app.talnetec.com.talnetec.view.InputDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.talnetec.base.base.BaseActivity
import com.talnetec.common.expand.clickDelay
import kotlinx.android.synthetic.main.activity_guide_buy.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/**
 * Books a guide ("product") for the days picked on the calendar (days already booked or rested are
 * refused) and pays by Alipay, WeChat or wallet; once paid, the booking's detail opens.
 */
class GuideBuyActivity : BaseActivity<UserGuideViewModle, ViewDataBinding>(), CalendarView.OnCalendarSelectListener {

    var product: UserGuideProductDetails? = null
    /** The picked days, keyed by the calendar's toString(). */
    val selectMap = HashMap<String, Calendar>()
    /** Characters of the booking's random uniqueKey. */
    val arr = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray()
    lateinit var inputDialog: InputDialog
    /** The booking being paid by Alipay, read back when its result shows. */
    var payOrder: CommitOrderResponse? = null
    /**
     * Days that can't be booked, keyed the same way as selectMap.
     */
    private val busyMap = HashMap<String, Calendar>()

    override fun layoutId() = R.layout.activity_guide_buy

    override fun initView(savedInstanceState: Bundle?) {
        // With no product the total counts each day at 0.
        product = intent.getSerializableExtra("product") as UserGuideProductDetails?
        tv_title.text = "预约导游"
        bt_back.setOnClickListener { finish() }
        tv_guide_buy_name.text = product?.name
        tv_guide_buy_price.text = "服务费：￥" + product?.price + "/天"
        mCalendarView.setOnCalendarSelectListener(this)
        // The calendar runs from today to 1 January 2060.
        mCalendarView.setRange(mCalendarView.curYear, mCalendarView.curMonth, mCalendarView.curDay, 2060, 1, 1)
        ll_ali_pay.setOnClickListener { checkPay(alipay = true) }
        ll_wechat_pay.setOnClickListener { checkPay(wechat = true) }
        ll_wallet_pay.setOnClickListener { checkPay(wallet = true) }
        btn_pay.clickDelay(GuideBuyInitViewClick(this))
    }

    private fun checkPay(alipay: Boolean = false, wechat: Boolean = false, wallet: Boolean = false) {
        // Only the tapped method stays checked; the other two are cleared.
        checkBox_alipay.isChecked = alipay
        checkBox_wechat.isChecked = wechat
        checkBox_wallet.isChecked = wallet
    }

    /** Marks the guide's booked days and rest days, which can't be picked. */
    override fun initData() {
        product?.orderDates?.forEach { mark(busyMap, it, "约", "#999999") }
        product?.userRests?.forEach { mark(busyMap, it.restDate, "休", "#f17706") }
        showSchemes()
    }

    private fun mark(map: HashMap<String, Calendar>, date: String, scheme: String, color: String): Calendar {
        val day = java.util.Calendar.getInstance()
        // Dates must be in yyyy-MM-dd form.
        day.time = SimpleDateFormat("yyyy-MM-dd").parse(date)!!
        val calendar = Calendar()
        calendar.setYear(day.get(java.util.Calendar.YEAR))
        // java.util.Calendar counts months from 0, so a March date reads 2 and is stored as 3 in
        // the calendar view's Calendar.
        calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1)
        calendar.setDay(day.get(java.util.Calendar.DATE))
        calendar.setScheme(scheme)
        calendar.setSchemeColor(Color.parseColor(color))
        // Storing under toString() gives the same key onCalendarSelect builds from a tapped day,
        // so lookups match.
        map[calendar.toString()] = calendar
        return calendar
    }

    private fun showSchemes() {
        // A copy of busyMap is merged with the picks, so busyMap itself never changes.
        mCalendarView.setSchemeDate(HashMap(busyMap).apply { putAll(selectMap) })
        val days = selectMap.size
        // For example, 3 days at a price of 200.0 show 600.0 through rmb_X.
        tv_guide_buy_days.text = "已选 $days 天，共 " + getString(R.string.rmb_X, days * (product?.price ?: 0.0))
    }

    /** A tap picks a free day, or puts a picked one back. */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Calls that aren't user taps are ignored.
        if (!isClick) return
        val key = calendar.toString()
        when {
            busyMap.containsKey(key) -> ToastUtils.showLong("该日期导游不可预约")
            // Busy days are checked first, so a booked or rest day never enters selectMap. A
            // second tap on a picked day removes it. Otherwise the day is formatted as yyyy-MM-dd
            // and marked, which builds the same key.
            selectMap.containsKey(key) -> selectMap.remove(key)
            else -> mark(selectMap, SimpleDateFormat("yyyy-MM-dd").format(calendar.timeInMillis), "选", "#2BB673")
        }
        showSchemes()
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    fun orderAliPay(order: CommitOrderResponse) {
        payOrder = order
        // payOrder is set first because the Alipay result task reads it once the payment returns;
        // the payment itself runs in a GlobalScope coroutine.
        viewModel.orderPay(true, "ali_pay", order.orderId, "导游订单", order.payPrice, order.payPrice)
            .observe(this, Observer { GlobalScope.launch { aliPayTask(it.htmlStr, order) } })
    }

    fun orderWeChartPay(order: CommitOrderResponse) {
        viewModel.orderPay(true, "wechat_pay", order.orderId, "导游订单", order.payPrice, order.payPrice)
            .observe(this, GuideBuyWeChatPayObserver(this, order))
    }

    fun orderWalletPay(order: CommitOrderResponse) {
        // The wallet route asks for the payment password in a dialog, and the dialog's listener
        // receives this order.
        inputDialog = InputDialog(this, "支付确认", "请输入支付密码", GuideBuyWalletPayDialogListener(this, order))
        inputDialog.show()
    }

    /** Runs Alipay's payment of the order string; blocks, so it is called off the main thread. */
    fun aliPayResult(orderInfo: String, order: CommitOrderResponse): MutableMap<String, String> =
        PayTask(this).payV2(orderInfo, true)

    fun paySuccess(orderId: String) {
        ARouter.getInstance().build("/userguid/Details")
            .withString("orderId", orderId).withInt("orderType", 9).navigation()
        // finish closes the booking screen, so back doesn't lead to a booking already paid.
        finish()
    }

    override fun onRetryBtnClick() {
    }
}
