/*
 * initData starts two loads, the nickname and the leader record. The leader record's community id
 * and the current month's date range then feed a third, the earnings request. The balance from the
 * leader record is kept in income for the withdraw button. A retry or a finished withdrawal runs
 * initData again.
 */
package app.talnetec.com.talnetec.ui.community.head

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.adapter.CommunityIncomeAdapter
import app.talnetec.com.talnetec.ui.community.address.CommunityHeadAddressActivity
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 团长中心: the leader's balance and sales, this month's earnings per order, a withdrawal of the
 * balance, and the leader's pickup addresses.
 */
class CommunityHeadMainActivity : BaseActivity<CommunityHeadMainViewModle, ViewDataBinding>() {
    /**
     * 0 until the leader record arrives, so a withdrawal is refused before then.
     */
    private var income = 0.0

    override fun layoutId() = R.layout.activity_community_head_main

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "团长中心"
        findViewById<RecyclerView>(R.id.rv_headMain_income).layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.bt_headMain_address).setOnClickListener {
            startActivity(Intent(this, CommunityHeadAddressActivity::class.java))
        }
        findViewById<View>(R.id.bt_headMain_tixian).setOnClickListener {
            // Withdraws the whole balance; a zero or negative balance only shows a toast.
            if (income <= 0) {
                ToastUtils.showShort("暂无可提现金额")
            } else {
                // Any emitted value counts as submitted, and the reload then fetches the new
                // balance.
                viewModel.tixian(income).observe(this) {
                    ToastUtils.showShort("提现申请已提交")
                    initData()
                }
            }
        }
    }

    override fun initData() {
        viewModel.getUsernfo().observe(this) {
            findViewById<TextView>(R.id.tv_headMain_name).text = it.nickName
        }
        viewModel.getHead().observe(this) {
            val head = it.communityHead
            // Kept for the withdraw button, which sends exactly this value.
            income = head.income
            findViewById<TextView>(R.id.tv_headMain_community).text = "${head.name} ${head.phone}"
            findViewById<TextView>(R.id.tv_headMain_income).text = "可提现 ￥${head.income}"
            findViewById<TextView>(R.id.tv_headMain_sale).text = "累计销售 ￥${head.sale}"
            // Dates are yyyy-MM-dd. The range runs from day 01 to the month's actual last day, for
            // example 30 in a 30-day month, or 28 or 29 in February.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val month = Calendar.getInstance()
            month.set(Calendar.DAY_OF_MONTH, 1)
            val first = day.format(month.time)
            month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH))
            // Nested in the leader observer, so each leader update sends a new earnings request.
            viewModel.getCommunityIncome(head.communityHeadAddress.communityId, first, day.format(month.time))
                .observe(this) { earnings ->
                    findViewById<TextView>(R.id.tv_headMain_orders).text =
                        "本月订单 ${earnings.orderCount} 笔，销售 ￥${earnings.salePrice}"
                    // Each load replaces the adapter with one over the new earnings list.
                    findViewById<RecyclerView>(R.id.rv_headMain_income).adapter =
                        CommunityIncomeAdapter(earnings.communityEarningsOrderDetailResponses)
                }
        }
    }
}
