/*
 * Shows the signed-in user's profile screen: a masked nickname and phone number, the avatar, a
 * button to link or unlink a WeChat account, and entries for changing the password or the
 * nickname. initData observes the view model's user info. Each emission is stored in mUserInfo and
 * drawn by setUserInfo, which also caches it in MMKV. The nickname dialog feeds its result into
 * the same field, and the WeChat flow reads that field's unionId, so mUserInfo is the shared state
 * behind both the screen and the choice between binding and unbinding. The WeChat button does
 * nothing until the first user info has arrived.
 */
package app.talnetec.com.talnetec.ui.passport.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.ui.me.MeViewModel
import app.talnetec.com.talnetec.utils.mask

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatAuthLoginListener
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_user_info.*

class UserActivity : BaseActivity<MeViewModel, ViewDataBinding>() {

    // Null until the first emission in initData. openWeChatAndBind checks it before use, but
    // setUserInfo assumes it is already set.
    private  var  mUserInfo :UserInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()
        tv_title.text = "个人信息"
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tvBindWeChart.setOnClickListener { openWeChatAndBind() }
        // The password screen is opened through an ARouter path rather than a direct intent, so
        // that route must be registered.
        tvModifyPassWord.setOnClickListener {  ARouter.getInstance().build("/passport/Change/Password").navigation() }
        tvModifyUserInfo.setOnClickListener{ changeUserInfo() }

    }

    override fun initData() {
        // Storing the emission before calling setUserInfo matters, because setUserInfo reads
        // mUserInfo with !!.
        viewModel.getUserInfo().observe(this, Observer {
            mUserInfo = it
            setUserInfo()
        })
    }

    // The nickname and phone are only written when non-null and non-empty. Otherwise the view
    // keeps whatever text it already shows, so a cleared field does not blank an old value.
    private fun setUserInfo(){
        val nickName = mUserInfo!!.nickName
        val phone = mUserInfo!!.phone

        nickName?.let {
            if (nickName.isNotEmpty()){
               tvNickName.text = nickName.mask()
            }
        }

        phone?.let {
            if (phone.isNotEmpty()){
                tvPhoneNum.text = phone.mask()
            }
        }

        // An empty or null unionId counts as unbound. The same test chooses between bind and
        // unbind in openWeChatAndBind.
        setBindWeChatType(!TextUtils.isEmpty(mUserInfo!!.unionId))
        CommonBindingAdapters.loadCircleImage(ivUserIcon,mUserInfo!!.headImg)

        // Keep a local copy of the latest user info
        MmkvHelper.getInstance().putObject("UserInfo", mUserInfo)
    }

    // Only changes the label. After a bind or unbind it is called without reloading the user info,
    // so mUserInfo.unionId is not updated here.
    private fun setBindWeChatType(isBind: Boolean) {
        if (isBind){
            tvBindWeChart.text = "解绑微信"
        }else{
            tvBindWeChart.text = "绑定微信"
        }
    }


    override fun layoutId(): Int = R.layout.activity_user_info

    @SuppressLint("CheckResult")
    private fun changeUserInfo(){
        // Filled only when OK is tapped, from the dialog's EditText.
        var nickName = ""
        MaterialDialog(this@UserActivity).show  {
            customView(R.layout.dialog_setting_name_view)
            lifecycleOwner(this@UserActivity)

            var btn_cancel = getCustomView().findViewById<Button>(R.id.btn_cancel)
            btn_cancel.setOnClickListener {
                this@show.dismiss()
                this@show.cancel()
            }

            var btn_ok = getCustomView().findViewById<Button>(R.id.btnOK)
            btn_ok.setOnClickListener {

                nickName = getCustomView().findViewById<EditText>(R.id.et_nick_name).text.toString()

                // The observer is tied to the activity's lifecycle, not the dialog's, so the
                // result still arrives after the dialog is dismissed below. A result replaces
                // mUserInfo and redraws the screen, which also rewrites the MMKV copy.
                viewModel.updateUserInfo(nickName,18).observe(this@UserActivity, Observer {
                    ToastUtils.showLong("修改成功")
                   mUserInfo = it
                   setUserInfo()
                })

                this@show.dismiss()
                this@show.cancel()
            }
        }
    }


    // Returns early before the user info has loaded, because the callback below reads unionId.
    private fun openWeChatAndBind(){
        if (mUserInfo == null)return
        WeChatHelper.getInstance(applicationContext)
            .authLogin(object : OnWeChatAuthLoginListener {
                // The auth code from WeChat goes to either the bind or the unbind call. Both
                // results close the activity, so the new label is only briefly visible.
                override fun onWeChatAuthLoginSuccess(code: String, state: String, back: String) {
                    // Bind when no unionId is linked yet, otherwise unbind
                    if (TextUtils.isEmpty(mUserInfo!!.unionId)){
                        viewModel.bindWechat(code).observe(this@UserActivity, Observer {
                            setBindWeChatType(true)
                            ToastUtils.showLong("绑定成功")
                            finish()
                        })
                    }else{
                        viewModel.unBindWechat(code).observe(this@UserActivity, Observer {
                            ToastUtils.showLong("解绑绑成功")
                            setBindWeChatType(false)
                            finish()
                        })

                    }

                }

                // Cancel, denial and error each only show a toast and leave the binding state
                // unchanged.
                override fun onWeChatAuthLoginCancel() {
                    ToastUtils.showLong("取消授权登录")
                }

                override fun onWeChatAuthLoginAuthDenied() {
                    ToastUtils.showLong("拒绝授权登录")
                }

                override fun onWeChatAuthLoginError(errorCode: Int?, errorMessage: String?) {
                    ToastUtils.showLong("授权登录异常")
                }

                override fun onWeChatAuthLoginStart() {

                }

            })
    }

    override fun onRetryBtnClick() {
    }
}
