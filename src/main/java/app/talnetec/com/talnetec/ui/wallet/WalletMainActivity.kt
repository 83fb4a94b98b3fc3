/*
 * Shows the wallet screen. initView sets up the toolbar, the routed buttons and the
 * payment-password dialog. onResume reloads the balance each time the screen comes back. The
 * balance is stored in price, which the delete route receives as an extra.
 */
package app.talnetec.com.talnetec.ui.wallet

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.setTextPrice
import app.talnetec.com.talnetec.view.WalletPwChangeDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_wallet_main.*

class WalletMainActivity : BaseActivity<WalletViewModle, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_wallet_main

    override fun initView(savedInstanceState: Bundle?) {
        // Tints the status bar green with dark icons and pads it for the toolbar.
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_green)
                .titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        tv_title.text = "我的钱包"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener {
            finish()
        }
        tv_right.visibility = View.VISIBLE
        tv_right.text = "明细"
        tv_right.setOnClickListener {
            ARouter.getInstance().build("/wallte/Details").navigation()
        }
        bt_wallet_add.setOnClickListener {
            ARouter.getInstance().build("/wallte/Add").navigation()
        }
        bt_wallet_delete.setOnClickListener {
            // price is read when the button is clicked, so it holds the latest observed balance,
            // or 0.0 if none has arrived yet.
            ARouter.getInstance().build("/wallte/Delete").withDouble("price",price).navigation()
        }
        bt_payPwSetTing.setOnClickListener {
            dialog = WalletPwChangeDialog(this@WalletMainActivity, object : WalletPwChangeDialog.OnDialogListener {
                override fun getScode() {
                    viewModel.getWalletSms()
                }

                override fun onChange(sCodeStr: String, pw: String) {
                    // Each submit registers a new observer, and the toast and dismiss run on every
                    // emission of the returned data.
                    viewModel.changeWalletPw(sCodeStr, pw).observe(this@WalletMainActivity, Observer {
                        ToastUtils.showShort("密码已设置")
                        dialog.dismiss()
                    })
                }
            })
            dialog.show()
        }
    }

    override fun onRetryBtnClick() {
    }

    // This is assigned only when the password button is clicked, and reading it before then throws
    // because it is lateinit.
    private lateinit var dialog: WalletPwChangeDialog
    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the balance refreshes after the user returns from the
        // routed screens.
        initData2()
    }

    private var price =0.0
    private fun initData2() {
        // Each resume adds another observer, bound to this activity's lifecycle.
        viewModel.getMyWallet().observe(this, Observer {
            // A null result shows a zero amount through the rmb_X format and resets price to 0.0.
            if (it == null) {
                val newName = resources.getString(R.string.rmb_X, 0.0)
                tv_wallet_price.text = newName
                price = 0.0
            } else {
                price = it.wallet
                tv_wallet_price.setTextPrice(it.wallet)

            }
        })
    }
}
