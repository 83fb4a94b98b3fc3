/*
 * Runs a login screen that offers SMS-code, password and WeChat sign-in, and passes validated
 * input to LoginModel calls whose LiveData results are handled by observers here. When a request
 * emits the ERROR.SMS_CODE_ERROR key, showCustomViewDialog opens an image-captcha dialog, and its
 * confirm button repeats the same request with the typed captcha text and the captcha uuid. The
 * dialog, mImgCaptcha, mSmsUUID and loginType are shared state between the first request, the
 * retry and the final login. A successful login stores the token and profile fields in MMKV, posts
 * a sticky login_success event, routes to /main/Main and finishes.
 */
package app.talnetec.com.talnetec.ui.passport.login

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.BroadcastReceiver
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.UserInfo
import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.ui.passport.WxMpUser
import app.talnetec.com.talnetec.utils.isPhoneNumber

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.base.IBaseResponse
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.network.ERROR
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.library.wechathelper.WeChatHelper
import com.talnetec.library.wechathelper.listener.OnWeChatAuthLoginListener
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<LoginModel, ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_login
    // Sets the immersive status bar over the toolbar and wires every click and tab listener; the
    // back arrow reuses onBackPressed, so it also routes to the main screen.
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Both agreement buttons open the same WebView route with the same title and URL.
        bt_user.setOnClickListener {
            ARouter.getInstance().build("/webview/WebView")
                .withString("title", "用户协议与隐私政策")
                .withString(
                    "url",
                    "https://test-admin.example/agreement"
                )
                .navigation()
        }
        bt_yinsi.setOnClickListener {
            ARouter.getInstance().build("/webview/WebView")
                .withString("title", "用户协议与隐私政策")
                .withString(
                    "url",
                    "https://test-admin.example/agreement"
                )
                .navigation()
        }

        // The checkbox only records its state; onLoginClick, onChangeClick and onWXClick read
        // isCheckUserOryinsi before doing anything, while onGetCodeClick does not.
        check_yinsi.setOnCheckedChangeListener{ compoundButton, isChecked ->
            isCheckUserOryinsi = isChecked
        }
        regToWx()
        // The first SMS request carries no captcha; captcha text and uuid are added only when the
        // dialog's confirm button calls onGetCodeClick again.
        btnSubmit.setOnClickListener {
            onGetCodeClick(null, null)
        }
        forgetPass.setOnClickListener {
            ARouter.getInstance().build("/passport/Forget/Password")
                .navigation()
        }

        // 添加登录类型切换事件处理
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched by exact label text, so a tab with any other label leaves
                // loginType and field visibility unchanged; 1 shows the SMS code field and 2 shows
                // the password field.
                if (tab != null && tab.text != null) {
                    val currentTab = tab.text
                    if (currentTab == "验证码登录") {
                        LogUtils.e("onTabSelected = smsCodeLogin")
                        loginType = 1
                        layout_login_sms_code.visibility = View.VISIBLE
                        ed_login_password.visibility = View.GONE
                    }
                    if (currentTab == "密码登录") {
                        LogUtils.e("onTabSelected = passwordLogin")
                        loginType = 2
                        layout_login_sms_code.visibility = View.GONE
                        ed_login_password.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })


    }
    // Base64.DEFAULT decoding turns the captcha's img string into raw image bytes, which
    // BitmapFactory decodes over their full length.
    internal fun getImage(imgAddress: String?): Bitmap {
        //加载图片
        val bytes: ByteArray = Base64.decode(imgAddress, Base64.DEFAULT)
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        return bitmap
    }

    // The phone must be non-empty and pass isPhoneNumber; the captcha arguments are null on the
    // first try and come from the dialog on a retry, and smsCodeObserver handles the result.
    fun onGetCodeClick(imgCaptchaCode: String?,imgCaptcha: ImgCaptcha?) {
        val phone = ed_login_phone.text.toString()
        if (phone.isEmpty()) {
            ToastUtils.showLong("请输入手机号")
            return
        }
        if (!phone.isPhoneNumber()) {
            ToastUtils.showLong("请输入正确的手机号")
            return
        }
        viewModel.getSmsCode(true, phone, imgCaptchaCode,imgCaptcha?.uuid).observe(this, smsCodeObserver)
    }

    /**
     * 图形验证码
     */
    var mImgCaptcha: ImgCaptcha? = null
    // isLogin picks the request to repeat: true retries password login through onChangeClick,
    // false retries the SMS request through onGetCodeClick. mImgCaptcha is cleared first so a
    // captcha from an earlier dialog is never sent with this one.
    private fun showCustomViewDialog(isLogin: Boolean) {
        mImgCaptcha = null
        var dialog = MaterialDialog(this)
        dialog.customView(R.layout.dialog_sms_code_image, scrollable = true,
            horizontalPadding = true)
        dialog.title(text = "提示")
        dialog.lifecycleOwner(this)
        dialog.show()
        // Kept in the field so smsCodeObserver can dismiss the dialog once a code request
        // succeeds.
        this.dialog = dialog
        // get custom view instance
        val customViewResult = dialog.getCustomView()
        // get your views like as usual
        val ivCode = customViewResult.findViewById<ImageView>(R.id.iv_captcha)
        val edLoginCode = customViewResult.findViewById<EditText>(R.id.ed_login_code)
        val bt_config = customViewResult.findViewById<Button>(R.id.bt_config)
        // Each emitted captcha replaces mImgCaptcha, so the uuid sent later always belongs to the
        // image last shown.
        viewModel.getImgCaptcha().observe(this, object : Observer<ImgCaptcha> {
            override fun onChanged(imgCaptcha: ImgCaptcha) {
                mImgCaptcha = imgCaptcha
                ivCode.setImageBitmap(getImage(imgCaptcha.img))
            }
        })

        // Tapping the image fetches a new captcha, which replaces both the picture and the uuid.
        ivCode.setOnClickListener {
            viewModel.getImgCaptcha().observe(this, object : Observer<ImgCaptcha> {
                override fun onChanged(imgCaptcha: ImgCaptcha) {
                    mImgCaptcha = imgCaptcha
                    ivCode.setImageBitmap(getImage(imgCaptcha.img))
                }
            })
        }

        bt_config.setOnClickListener {
            // The value named phone is the captcha text typed in the dialog. The empty check runs
            // only once a captcha has arrived; before that, confirming sends an empty code and a
            // null uuid.
            val phone = edLoginCode.text.toString()
            if (mImgCaptcha != null){
                if (phone.isEmpty()) {
                    ToastUtils.showLong("请输入图形验证码")
                    return@setOnClickListener
                }
            }
            if (isLogin){
                onChangeClick(phone,mImgCaptcha)
            }else {
                onGetCodeClick(phone,mImgCaptcha)
            }
        }

    }

    // Checks run in order: agreement flag, non-empty phone, then the branch chosen by loginType.
    fun onLoginClick(view: View) {
        if (!isCheckUserOryinsi){
            ToastUtils.showShort("请阅读并勾选用户协议与隐私政策")
            return
        }
        val phoneNum = ed_login_phone.text.toString()
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showLong("手机号不能为空")
            return
        }
        if (loginType == 1){
            val codeNum = ed_login_sms_code.text.toString()
            if (StringUtils.isEmpty(codeNum)) {
                ToastUtils.showLong("请输入短信验证码")
                return
            }
            // mSmsUUID comes from the last successful code request and stays null if no code was
            // requested. The emitted string goes straight to loginSuccess as the token.
            viewModel.phoneLogin(true, phoneNum, codeNum, mSmsUUID)
                .observe(this, object : Observer<String> {
                    override fun onChanged(t: String) {
                        loginSuccess(t)
                    }

                })
        }else{
            // Password mode starts without a captcha; loginObserver opens the captcha dialog if
            // the server asks for one.
            onChangeClick(null,null)
        }

    }

    //----------------------------------------------------------------------------------------------
    //↓----------------------------------短信验证码登录
    private var loginType = 1
    // Set only by smsCodeObserver and sent with the SMS login request.
    private var mSmsUUID: String? = null
    var dialog: MaterialDialog? = null

    // The ERROR.SMS_CODE_ERROR key opens the captcha dialog in code mode. Any other string is
    // taken as the SMS uuid, an open captcha dialog is dismissed, and btnSubmit is started, which
    // onDestroy later cancels.
    val smsCodeObserver = object : Observer<String> {
        override fun onChanged(t: String?) {
            if (t == ERROR.SMS_CODE_ERROR.key) {
                showCustomViewDialog(false)
                return
            }
            mSmsUUID = t
            ToastUtils.showLong("获取成功")
            // 判断是否存在以及显示着，然后关闭
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            btnSubmit.start()
        }
    }

    // Password-login results: the ERROR.SMS_CODE_ERROR key reopens the captcha dialog in login
    // mode, and any other string is treated as the token.
    val loginObserver = object : Observer<String> {
        override fun onChanged(t: String) {
            if (t == ERROR.SMS_CODE_ERROR.key) {
                showCustomViewDialog(true)
                return
            }
            loginSuccess(t)
            finish()
        }
    }
    //----------------------------------------------------------------------------------------------
    fun onChangeClick(imgCaptchaCode: String?,imgCaptcha: ImgCaptcha?) {
        // Called from onLoginClick with no captcha and from the dialog with one. Only the password
        // is checked for emptiness here; the phone is sent as typed.
        if (!isCheckUserOryinsi){
            ToastUtils.showShort("请阅读并勾选用户协议与隐私政策")
            return
        }
        val phone = ed_login_phone.text.toString()
        val password = ed_login_password.text.toString()
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showLong("请输入密码")
            return
        }
        viewModel.loginPassword(true, phone, password,imgCaptchaCode,imgCaptcha?.uuid)
            .observe(this@LoginActivity, loginObserver)
    }

    fun onRegisterClick(view: View) {
        ARouter.getInstance().build("/passport/Register").navigation()
    }

    // After WeChat authorization, the code, state and back values go to wxLogin, and the response
    // code chooses between binding and direct login.
    fun onWXClick(view: View) {
        if (!isCheckUserOryinsi){
            ToastUtils.showShort("请阅读并勾选用户协议与隐私政策")
            return
        }
        WeChatHelper.getInstance(applicationContext)
            .authLogin(object : OnWeChatAuthLoginListener {
                override fun onWeChatAuthLoginStart() {}
                override fun onWeChatAuthLoginSuccess(code: String, state: String, back: String) {
                    viewModel.wxLogin(false, code, state, back)
                        .observe(this@LoginActivity, object : Observer<IBaseResponse<WxMpUser>> {
                            override fun onChanged(o: IBaseResponse<WxMpUser>) {
                                // Response code "003000" sends the WeChat user data to the bind
                                // screen and keeps this activity open; any other code is treated
                                // as a finished login.
                                if (o.code() == "003000") {
                                    ToastUtils.showLong(o.msg().toString())
                                    ARouter.getInstance()
                                        .build("/passport/Bind")
                                        .withSerializable("mWxMpUser", o.data())
                                        .navigation()
                                } else {
                                    // Uses the same token key as loginSuccess, so both login paths
                                    // leave the token in the same place.
                                    MmkvHelper.getInstance().putObject("x-glw-token", o.data().token)
                                    viewModel.userInfo.observe(
                                        this@LoginActivity,
                                        object : Observer<UserInfo> {
                                            override fun onChanged(t: UserInfo) {
                                                // A null head image is stored as an empty string, so
                                                // readers of head_image never get null.
                                                if (t.headImg == null) {
                                                    MmkvHelper.getInstance()
                                                        .putObject("head_image", "")
                                                } else {
                                                    MmkvHelper.getInstance()
                                                        .putObject("head_image", t.headImg)
                                                }
                                                // Unlike loginSuccess, this path also stores user_id
                                                // but not the whole UserInfo object.
                                                MmkvHelper.getInstance()
                                                    .putObject("nick_name", t.nickName)
                                                MmkvHelper.getInstance()
                                                    .putObject("user_id", t.id)
                                            }
                                        })
                                    // Sticky, so observers that subscribe after navigation still
                                    // receive the true value.
                                    LiveDatabus.getInstance()
                                        .withSticky("login_success", Boolean::class.java)
                                        .value = true
                                    ARouter.getInstance().build("/main/Main").navigation()
                                    this@LoginActivity.finish()
                                }
                            }
                        })
                }

                override fun onWeChatAuthLoginCancel() {
                    ToastUtils.showLong("取消授权登录")
                }

                override fun onWeChatAuthLoginAuthDenied() {
                    ToastUtils.showLong("拒绝授权登录")
                }

                override fun onWeChatAuthLoginError(errorCode: Int?, errorMessage: String?) {
                    ToastUtils.showLong("授权登录异常")
                }
            })
    }

    // Cancels btnSubmit, which was started after a successful code request.
    override fun onDestroy() {
        super.onDestroy()
        btnSubmit.cancel()
    }

    override fun onRetryBtnClick() {}

    override fun initData() {}
    // Saves the token first, then stores the profile fields when userInfo emits; a null head image
    // becomes an empty string, and the whole UserInfo object is saved under the UserInfo key.
    private fun loginSuccess(token: String) {
        MmkvHelper.getInstance().putObject("x-glw-token", token)
        viewModel.userInfo.observe(this, object : Observer<UserInfo> {
            override fun onChanged(userInfo: UserInfo) {
                if (userInfo.headImg == null) {
                    MmkvHelper.getInstance()
                        .putObject("head_image", "")
                } else {
                    MmkvHelper.getInstance()
                        .putObject("head_image", userInfo.headImg)
                }
                MmkvHelper.getInstance().putObject("UserInfo", userInfo)
                MmkvHelper.getInstance().putObject("nick_name", userInfo.nickName)
            }
        })
        // The sticky event lets screens created after this one still see that a login happened.
        LiveDatabus.getInstance()
            .withSticky("login_success", Boolean::class.java).value = true
        ToastUtils.showLong("登录成功！")
        ARouter.getInstance().build("/main/Main").navigation()
        finish()
    }
    // Back always opens the main route and finishes, instead of returning to whatever screen came
    // before.
    override fun onBackPressed() {
        ARouter.getInstance().build("/main/Main").navigation()
        finish()
    }
    // Starts false, so no login runs until the agreement checkbox is ticked.
    private var isCheckUserOryinsi = false;

    private var receiver : BroadcastReceiver ?= null
    private fun regToWx() {
    }
}
