/*
 * Changes the account password from three text fields: the confirm button trims each entry, stops
 * with a toast at the first empty field or when the new password and its confirmation differ, and
 * only then sends the old and new values to the view model's changePassword, whose result is
 * observed against this activity.
 */
package app.talnetec.com.talnetec.ui.passport.password

import android.os.Bundle
import android.text.TextUtils

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R

import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePassword : BaseActivity<PasswordModel, ViewDataBinding>() {
    override fun onRetryBtnClick() {
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(toolbar).init()
        tv_title.text = "修改密码"
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        btn_ok.setOnClickListener {
            // Trimming first means an entry of only spaces counts as empty and is caught by the
            // checks below.
            val oldPassword = etOldPassword.text.toString().trim()
            val newPassword = etNewPassword.text.toString().trim()
            val newConfigPassword = etNewConfigPassword.text.toString().trim()
            if (TextUtils.isEmpty(oldPassword)) {
                ToastUtils.showLong("请输入旧密码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(newPassword)) {
                ToastUtils.showLong("请输入新密码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(newConfigPassword)) {
                ToastUtils.showLong("请输入确认新密码")
                return@setOnClickListener
            }
            // Compared after trimming, so "abc " and "abc" are treated as the same password.
            if (newPassword != newConfigPassword) {
                ToastUtils.showLong("两次密码输入不一致")
                return@setOnClickListener
            }

            // The request is sent only after all four checks have passed.
            viewModel.changePassword(false, oldPassword, newPassword).observe(this, Observer {
            })
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_change_password
    }

}
