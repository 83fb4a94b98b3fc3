/*
 * Shows the line items of one settlement and, depending on its status, lets the user respond to
 * it. ARouter injection fills id_2 and status from the extras of the launching intent. initView
 * then picks which buttons to show by status, and initData loads the details for id_2 into a
 * vertical list. Each button sends a new status code for id_2 through settlementStatus. Once the
 * call's result is observed, it shows a toast and closes the screen.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.adapter.SettlementDetailsAdapter

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class UserGuideWalletDetailsActivity : BaseActivity<UserGuideViewModle, ViewDataBinding>() {

    private lateinit var adapter: SettlementDetailsAdapter

    @JvmField
    var id_2: Int? = 0

    @JvmField
    var status: Int? = 0


    override fun layoutId(): Int {
        return R.layout.activity_user_guide_wallet_details
    }

    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.app_green)
            .titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()

        //注入页面参数
        ARouter.getInstance().inject(this)

        //setLoadSir替换布局
        setLoadSir(findViewById<LinearLayout>(R.id.activity_guide_wallet))
        findViewById<TextView>(R.id.tv_title).text = "结算单明细"
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            finish()
        }
        // Only statuses 1 and 4 wire up the two-button row, and only 6 wires up the single receipt
        // button. Any other value, including the default 0, sets up none of them.
        when (status) {
            1, 4 -> {
                findViewById<LinearLayout>(R.id.layout_bt2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.bt_noproblem).setOnClickListener {
                    // When id_2 is null the request is skipped, so the tap does nothing.
                    id_2?.let { it1 ->
                        viewModel.settlementStatus(it1, 2).observe(this) {
                            ToastUtils.showShort("确认无误")
                            finish()
                        }
                    };
                }
                findViewById<TextView>(R.id.bt_problem).setOnClickListener {
                    id_2?.let { it1 ->
                        viewModel.settlementStatus(it1, 3).observe(this) {
                            ToastUtils.showShort("订单存疑")
                            finish()
                        }
                    };
                }
            }
            6 -> {
                findViewById<TextView>(R.id.bt_qrsk).visibility = View.VISIBLE
                findViewById<TextView>(R.id.bt_qrsk).setOnClickListener {
                    id_2?.let { it1 ->
                        viewModel.settlementStatus(it1, 7).observe(this) {
                            ToastUtils.showShort("确认收款")
                            finish()
                        }
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.ry_userguide_walletorderList).layoutManager =
            LinearLayoutManager(applicationContext)
    }

    override fun initData() {
        // id_2 is set by the injection in initView, so this must run after initView. A null id_2
        // is passed to getSettleDetails unchanged.
        viewModel.getSettleDetails(id_2).observe(this) {
            // Each emission makes a new adapter and hands it the whole list.
            adapter = SettlementDetailsAdapter()
            adapter.setList(it)
            findViewById<RecyclerView>(R.id.ry_userguide_walletorderList).adapter = adapter
        }

    }

}
