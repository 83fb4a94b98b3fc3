/*
 * Runs the phone-number registration screen. The submit button requests an SMS code. If the server
 * answers with the SMS-code error key, a dialog loads a Base64 image captcha, and the request is
 * sent again with the typed captcha text and that captcha's uuid. A successful SMS request stores
 * the returned string as the SMS uuid, dismisses any open captcha dialog and calls start on
 * btnSubmit. Registration then sends phone, password, SMS code and that uuid, and finishes the
 * activity on any emitted result.
 */
package app.talnetec.com.talnetec.ui.passport.register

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
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity<RegisterModel, ViewDataBinding>() {
    var dialog: MaterialDialog? = null
    @JvmField
    var mImgCaptcha: ImgCaptcha? = null
    // Set only by a non-error emission in smsCodeObserver; onRegisterClick refuses to call the
    // model while it is null.
    private var mSmsUUID: String? = null
    override fun initData() {}

    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(toolbar)
                .init()
        setSupportActionBar(toolbar)
        tv_title.text = "注册"
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        btnSubmit.setOnClickListener { onGetCodeClick(null, null) }
    }

    // The same observer instance handles every SMS request, so each click adds another observation
    // that feeds this one handler.
    val smsCodeObserver: Observer<String> = object : Observer<String> {

        override fun onChanged(s: String?) {
            // On SMS_CODE_ERROR, ask for the image captcha and request the code again
            if (s == ERROR.SMS_CODE_ERROR.key) {
                showCustomViewDialog(false)
                return
            }
            mSmsUUID = s
            ToastUtils.showLong("获取成功")
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            btnSubmit.start()
        }
    }

    // The submit button calls this with two nulls, and the dialog's confirm button calls it with
    // the typed text and the current ImgCaptcha. The phone must be non-empty and pass
    // isPhoneNumber before the model is asked.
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
        viewModel.getRegisterSmsCode(refresh = true, phone = phone, captcha = imgCaptchaCode, captchaUuid = imgCaptcha?.uuid).observe(this, smsCodeObserver)
    }


    private fun showCustomViewDialog(isLogin: Boolean) {
        // Cleared so that, until an image arrives, the confirm button does not demand captcha
        // text.
        mImgCaptcha = null
        dialog = MaterialDialog(this).customView(R.layout.dialog_sms_code_image, scrollable = true, horizontalPadding = true).title(text = "提示").lifecycleOwner(this)
        dialog!!.show()
        val customView = dialog!!.getCustomView()
        val ivCode = customView.findViewById<ImageView>(R.id.iv_captcha)
        val edLoginCode = customView.findViewById<EditText>(R.id.ed_login_code)
        val btConfig = customView.findViewById<Button>(R.id.bt_config)
        viewModel.getImgCaptcha().observe(this, Observer {
            mImgCaptcha = it
            ivCode.setImageBitmap(getImage(it.img))
        })

        // Tapping the image fetches a new captcha and replaces mImgCaptcha, so the uuid sent
        // matches the picture shown.
        ivCode.setOnClickListener(View.OnClickListener {
            viewModel.getImgCaptcha().observe(this, Observer {
                mImgCaptcha = it
                ivCode.setImageBitmap(getImage(it.img))
            })
        })

        btConfig.setOnClickListener {
            var imgCaptcha = edLoginCode.text.toString()
            // Empty text is rejected only after a captcha has loaded. Before that, the request
            // goes out with an empty string and a null uuid.
            if (mImgCaptcha != null && imgCaptcha.isEmpty()) {
                ToastUtils.showLong("请输入图形验证码")
                return@setOnClickListener
            }
            onGetCodeClick(imgCaptcha, mImgCaptcha)
        }
    }

    fun onRegisterClick(view: View) {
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
        if (mSmsUUID == null) {
            ToastUtils.showLong("验证码获取失败")
            return
        }
        // The null check above is what makes the non-null assertion on mSmsUUID hold here.
        viewModel.register(false, phone, password, smsCode, mSmsUUID!!).observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                ToastUtils.showLong("注册成功")
                finish()
            }

        })
    }

    fun getImgCode() {
        viewModel.getImgCaptcha().observe(this, Observer {
            mImgCaptcha = it
            iv_captcha.setImageBitmap(getImage(it.img))
        })
    }


    // Decodes the Base64 text with flag 0, which is Base64.DEFAULT, then builds a Bitmap from the
    // resulting bytes.
    fun getImage(imgAddress: String): Bitmap {
        val decode = Base64.decode(imgAddress, 0)
        val byteArray = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        return byteArray
    }

    override fun onRetryBtnClick() {

    }

    // Cancels btnSubmit, pairing with the start call made after a successful SMS request.
    override fun onDestroy() {
        super.onDestroy()
        btnSubmit.cancel()
    }
}
