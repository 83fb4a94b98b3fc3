/*
 * Lets a user link the WeChat user in mWxMpUser either to an existing account (phone and password)
 * or to a new account (phone, password and SMS code), with two tabs switching between the forms.
 * An SMS code request goes from onGetCodeClick through viewModel.getRegisterSmsCode to
 * smsCodeObserver. If the result equals ERROR.SMS_CODE_ERROR.key, an image-captcha dialog opens,
 * and its confirm button calls onGetCodeClick again with the typed code and captcha uuid.
 * Otherwise the result is kept as mSmsUUID for the register call. Both bind paths end in
 * bindSuccess, which stores the token and closes the login screens.
 */
package app.talnetec.com.talnetec.ui.passport.bind

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.ui.passport.WxMpUser
import app.talnetec.com.talnetec.ui.passport.login.LoginActivity
import app.talnetec.com.talnetec.utils.isPhoneNumber

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.network.ERROR
import com.talnetec.base.storage.MmkvHelper
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_bind_account.*

class BindActivity : BaseActivity<BindModel, ViewDataBinding>() {

    // Set from the intent extra "mWxMpUser" by the injector that initView triggers, and passed
    // unchanged to both bind calls, so it is null when the extra is absent.
    @JvmField
    var mWxMpUser: WxMpUser? = null
    // Holds the value emitted by a successful SMS-code request and is sent with the register call,
    // so registering before any code request sends null.
    private var mSmsUUID: String? = null
    // Set to null each time the captcha dialog opens and set again once its image loads, so
    // confirm can tell whether a captcha is shown.
    var mImgCaptcha: ImgCaptcha? = null
    // Kept so that smsCodeObserver can dismiss the captcha dialog after a code request succeeds.
    var dialog: MaterialDialog? = null

    override fun layoutId(): Int = R.layout.activity_bind_account

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything reads mWxMpUser, because this is the call that copies the
        // intent extra into it.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).titleBar(toolbar).init()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) //显示后退键(默认图标)
        //设置返回键图标
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        //设置返回键监听事件
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.text = "账号绑定"

        // The first code request carries no captcha; a captcha is only sent later from the dialog.
        btnSubmit.setOnClickListener {
            onGetCodeClick(null, null)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Position 0 shows the existing-account form and any other position shows the
            // new-account form; the GONE checks skip the work when the wanted form is already
            // visible.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    if (llBindAccount.visibility == View.GONE) {
                        llBindAccount.visibility = View.VISIBLE
                        llBindNewAccount.visibility = View.GONE
                    }
                } else {
                    if (llBindNewAccount.visibility == View.GONE) {
                        llBindAccount.visibility = View.GONE
                        llBindNewAccount.visibility = View.VISIBLE
                    }
                }
            }
        })

        btnBindAccount.setOnClickListener {
            // Trimming makes input made only of spaces count as empty.
            val phoneNum = etPhoneNum.text.toString().trim()
            val passWord = etPassword.text.toString().trim()
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.showShort("请输入绑定的账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(passWord)) {
                ToastUtils.showShort("请输入密码")
                return@setOnClickListener
            }
            bindAccount(phoneNum, passWord)
        }

        btnBindNewAccount.setOnClickListener {
            bindNewAccount()
        }

        LogUtils.e("mWxMpUser = $mWxMpUser")
    }

    private fun bindAccount(phoneNum: String, passWord: String) {
        // Each click adds a new observer on the LiveData returned for that call, and its emitted
        // token goes to bindSuccess.
        viewModel.wechatBind(true, phoneNum, passWord, mWxMpUser).observe(this, Observer {
            bindSuccess(it)
        })
    }

    private fun bindNewAccount() {
        val phoneNum = etNewPhoneNum.text.toString().trim()
        val passWord = etNewPassword.text.toString().trim()
        val smsCode = ed_regist_sms_code.text.toString().trim()
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort("请输入绑定的账号")
            return
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        // The SMS code is sent as typed, together with mSmsUUID from the earlier code request, and
        // the token field of the response is used.
        viewModel.wechatRegister(true, phoneNum, passWord, mWxMpUser, smsCode, mSmsUUID).observe(this, Observer {
            bindSuccess(it.token)
        })
    }

    fun onGetCodeClick(imgCaptchaCode: String?, imgCaptcha: ImgCaptcha?) {
        // The number is taken untrimmed here and must be non-empty and pass isPhoneNumber before
        // any request is made.
        val phoneNum = etNewPhoneNum.text.toString()
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (!phoneNum.isPhoneNumber()) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        // Every request reports to the shared smsCodeObserver, whether it comes from btnSubmit or
        // from the dialog.
        viewModel.getRegisterSmsCode(true, phoneNum, imgCaptchaCode, imgCaptcha?.uuid)
                .observe(this, smsCodeObserver)
    }

    private fun showCustomViewDialog(isLogin: Boolean) {
        mImgCaptcha = null
        // Each call builds a new dialog and overwrites the stored reference.
        dialog = MaterialDialog(this).apply {
            customView(R.layout.dialog_sms_code_image, null, true, false, true, false)
            title(text = "提示")
            lifecycleOwner(this@BindActivity)
            show()
        }
        //实例化控件自己写
        val customView = dialog!!.getCustomView()
        val ivCode: ImageView = customView.findViewById<ImageView>(R.id.iv_captcha)
        val edLoginCode = customView.findViewById<EditText>(R.id.ed_login_code)
        val bt_config = customView.findViewById<Button>(R.id.bt_config)

        // The image arrives as Base64 text and is turned into a bitmap by getImage.
        viewModel.getImgCaptcha().observe(this, Observer {
            mImgCaptcha = it
            ivCode.setImageBitmap(getImage(it.img))
        })
        //设置监听
        ivCode.setOnClickListener {
            viewModel.getImgCaptcha().observe(this, Observer {
                mImgCaptcha = it
                ivCode.setImageBitmap(getImage(it.img))
            })
        }
        bt_config.setOnClickListener {
            val code = edLoginCode.text.toString()
            // An empty code is rejected only once a captcha has loaded; before that, confirm goes
            // ahead with an empty code and a null captcha.
            if (mImgCaptcha != null && code.isEmpty()) {
                ToastUtils.showLong("请输入图形验证码")
                return@setOnClickListener
            }
            onGetCodeClick(code, mImgCaptcha)
        }
    }

    val smsCodeObserver = Observer<String>{
        // This key means the server wants an image captcha first, so the dialog opens and nothing
        // else happens.
        if (it == ERROR.SMS_CODE_ERROR.key) {
            showCustomViewDialog(false)
            return@Observer
        }
        mSmsUUID = it
        ToastUtils.showShort("获取成功")
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        // Starts btnSubmit's countdown only after a successful request; onDestroy cancels it.
        btnSubmit.start()
    }

    private fun bindSuccess(token: String) {
        // The token is stored before the sticky event is posted, so listeners reacting to it can
        // read the token, and the sticky value also reaches observers registered later.
        MmkvHelper.getInstance().putObject("x-glw-token", token)
        LiveDatabus.getInstance()
                .withSticky("login_success", Boolean::class.java).value = true
        ActivityUtils.finishActivity(LoginActivity::class.java)
        finish()

    }

    override fun initData() {
    }

    override fun onRetryBtnClick() {
    }

    fun getImgCode() {
        viewModel.getImgCaptcha().observe(this, Observer {
            mImgCaptcha = it
            findViewById<ImageView>(R.id.iv_captcha).setImageBitmap(getImage(it.img))
        })
    }


    fun getImage(imgAddress: String): Bitmap {
        // Decodes the Base64 text with DEFAULT flags into bytes, and those bytes are decoded as an
        // image.
        val bitmapArray: ByteArray = Base64.decode(imgAddress, Base64.DEFAULT)
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown that smsCodeObserver started on btnSubmit.
        btnSubmit.cancel()
    }

}
