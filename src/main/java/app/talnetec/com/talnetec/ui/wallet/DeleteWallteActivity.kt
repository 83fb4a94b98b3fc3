/*
 * Withdrawal screen whose upper limit, price, is filled from the intent extra "price" by ARouter
 * injection. The button checks the typed amount against that limit, calls returnWallet, and toasts
 * and closes once the LiveData emits.
 */
package app.talnetec.com.talnetec.ui.wallet

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_delete_wallte.*

/**
 * 功能：提现
 */
class DeleteWallteActivity : BaseActivity<WalletViewModle, ViewDataBinding>() {
    // @JvmField exposes a plain field so the ARouter injector can assign it directly. It stays 0.0
    // when the extra is absent, and then no amount passes the check below.
    @JvmField
    var price: Double = 0.0
    override fun layoutId(): Int = R.layout.activity_delete_wallte


    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.transparent)
            .titleBar(toolbar)
            .init()
        //注入路由参数
        ARouter.getInstance().inject(this)

        //设置标题
        tv_title.text = "提现"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener {
            finish()
        }

        // This reads price only after the ARouter inject call above, so it shows the passed limit
        // rather than the 0.0 default.
        tv_toase.text = "提现金额不得超过 $price 元"

        btn_return.setOnClickListener {
            val priceNum = ed_deletewallet_price.text.toString().trim()
            if (!priceNum.isNullOrEmpty()) {
                val amount = priceNum.toDoubleOrNull()
                // The amount must be above zero and at most price. For example, with price 50.0,
                // "50" passes while "50.01" and "0" fail.
                if (amount != null && amount > 0 && amount <= price) {
                    // The screen closes on the first emission, whatever its contents.
                    viewModel.returnWallet(amount).observe(this, Observer {

                        ToastUtils.showShort("提现中")
                        finish()

                    })
                } else {
                    ToastUtils.showShort("提现金额不符合要求")
                }
            } else {
                ToastUtils.showShort("请输入提现金额")
            }

        }
    }

    override fun initData() {

    }

    override fun onRetryBtnClick() {

    }

}
