/*
 * Resets a forgotten password by phone in two steps. The submit button checks the phone number and
 * asks the view model for an SMS code, and smsCodeObserver handles the reply. If the reply is the
 * SMS code error key, it opens a dialog with an image captcha, whose typed text and uuid go back
 * through onGetCodeClick. Any other reply is stored in mSmsUUID and starts btnSubmit, which
 * onDestroy cancels. onConfigClick then needs that stored id together with the phone and SMS code
 * before calling changeForgetPassword, and finishes the activity once the result arrives.
 */
package app.talnetec.com.talnetec.ui.passport.password

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.passport.ImgCaptcha
import app.talnetec.com.talnetec.utils.isPhoneNumber

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.network.ERROR
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_forget_pass.*

class ForgetPasswordActivity : BaseActivity<PasswordModel, ViewDataBinding>() {

    // Set only by smsCodeObserver from a successful SMS reply; onConfigClick will not submit while
    // it is null.
    private var mSmsUUID: String? = null

    // Holds the latest captcha dialog so that a later successful SMS reply can dismiss it.
    var dialog: MaterialDialog? = null

    // Captcha last loaded into the dialog; cleared each time a new dialog is built so an earlier
    // uuid is not sent with a new code.
    private var mImgCaptcha: ImgCaptcha? = null

    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(toolbar).init()
        tv_title.text = "忘记密码"

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The first request carries no captcha, so a null code and uuid are passed to getSmsCode.
        btnSubmit.setOnClickListener({ onGetCodeClick(null, null) })
    }

    // On SMS_CODE_ERROR an image captcha is requested before retrying
    val smsCodeObserver = Observer<String> {
        if (it == ERROR.SMS_CODE_ERROR.key) {
            showCustomViewDialog(false)
        } else {
            // Any value other than the error key is taken as the SMS id that onConfigClick needs
            // later.
            mSmsUUID = it
            ToastUtils.showLong("获取成功")
            // Closes the captcha dialog when this success follows a captcha retry.
            dialog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }
            btnSubmit.start()
        }
    }

    fun onGetCodeClick(imgCaptchaCode: String?, imgCaptcha: ImgCaptcha?) {
        val phone = ed_regist_phone.text.toString()


        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号")
            return
        }

        if (!phone.isPhoneNumber()) {
            ToastUtils.showLong("请输入正确的手机号")
            return
        }

        // Every request, including a retry from the captcha dialog, reports to the same
        // smsCodeObserver.
        viewModel.getSmsCode(true, phone, imgCaptchaCode, imgCaptcha?.uuid)
            .observe(this, smsCodeObserver)
    }


    private fun showCustomViewDialog(isLogin: Boolean) {
        mImgCaptcha = null
        dialog = MaterialDialog(this).apply {
            customView(R.layout.dialog_sms_code_image, scrollable = true, horizontalPadding = true)
            val customView = getCustomView()
            customView.apply {
                val ivCode = findViewById<ImageView>(R.id.iv_captcha)
                val edLoginCode = findViewById<EditText>(R.id.ed_login_code)
                val button = findViewById<Button>(R.id.bt_config)

                // Loads a captcha as soon as the dialog is built; each result replaces mImgCaptcha
                // and the shown image.
                viewModel.getImgCaptcha().observe(this@ForgetPasswordActivity, Observer { imgCaptcha ->
                    mImgCaptcha = imgCaptcha
                    ivCode.setImageBitmap(getImage(imgCaptcha.img))
                })

                // Tapping the image fetches a fresh captcha the same way.
                ivCode.setOnClickListener {
                    viewModel.getImgCaptcha().observe(this@ForgetPasswordActivity, Observer { imgCaptcha ->
                        mImgCaptcha = imgCaptcha
                        ivCode.setImageBitmap(getImage(imgCaptcha.img))
                    })
                }
                button.setOnClickListener {
                    val imgCode = edLoginCode.text.toString()
                    // Retries with the typed code, or with no code while no captcha has loaded
                    // yet; an empty code against a loaded captcha only shows a toast.
                    if (mImgCaptcha == null || imgCode.isNotEmpty()) {
                        onGetCodeClick(imgCode, mImgCaptcha)
                    } else {
                        ToastUtils.showLong("请输入图形验证码")
                    }
                }
            }

            title(text = "提示")
            lifecycleOwner(this@ForgetPasswordActivity)
            show()
        }
    }


    fun onConfigClick(view: View) {
        val phone = ed_regist_phone.text.toString()
        val password = ed_regist_password.text.toString()
        val smsCode = ed_regist_sms_code.text.toString()

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showLong("手机号不能为空")
            return
        }

        if (StringUtils.isEmpty(smsCode)) {
            ToastUtils.showLong("请输入短信验证码")
            return
        }

        // Without a stored SMS id the reset cannot be sent, so a code must first have been
        // obtained successfully.
        val smsUID = mSmsUUID ?: run {
            ToastUtils.showLong("获取短信验证码失败")
            return
        }
        viewModel.changeForgetPassword(false, phone, smsCode, smsUID, password)
            .observe(this, Observer {
                ToastUtils.showLong("密码修改成功")
                finish()
            })


    }

    override fun onResume() {
        super.onResume()
    }

    private fun getImgCaptcha() {
        viewModel.getImgCaptcha().observe(this, Observer { imgCaptcha ->
            mImgCaptcha = imgCaptcha
            iv_captcha.setImageBitmap(getImage(imgCaptcha.img))
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels what btnSubmit.start() began so it does not run past the activity.
        btnSubmit.cancel()
    }

    // Decodes a Base64-encoded image into a bitmap
    internal fun getImage(imgAddress: String): Bitmap {
        val bmp: Bitmap
        val data = Base64.decode(imgAddress, Base64.DEFAULT)
        bmp = BitmapFactory.decodeByteArray(data, 0, data.size)
        return bmp
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_forget_pass
    }

}
