/*
 * Collects a community leader application and submits it through the view model. The screen loads
 * an image captcha first. Its uuid must go with the typed captcha when an SMS code is requested,
 * and the uuid returned for that SMS goes with the code on submit. The community is picked from
 * the list for the stored area code, and the coordinates also come from storage.
 */
package app.talnetec.com.talnetec.ui.community.regist

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.isPhoneNumber
import app.talnetec.com.talnetec.view.BottomSelectDialog
import com.belvetia.community.android.bean.CommunityBeanNew2
import com.belvetia.community.android.ui.CommunityRegist.CommunityRegistViewModle
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/**
 * 申请成为团长: name, phone (checked by an SMS code, sent after the image captcha), ID card number,
 * the community of the stored area and the pickup address.
 */
class CommunityRegistActivity : BaseActivity<CommunityRegistViewModle, ViewDataBinding>() {
    /**
     * Set by each captcha load, and tapping the image loads a new one, so the SMS request pairs
     * with the latest loaded picture.
     */
    private var captchaUuid = ""
    /**
     * Empty until an SMS code has been sent; it is passed alongside the typed SMS code on submit.
     */
    private var smsUuid = ""
    /**
     * Null until a community is picked; commit refuses to submit while it is null.
     */
    private var community: CommunityBeanNew2? = null
    /**
     * Read from storage once, on first use; it falls back to empty when nothing is stored.
     */
    private val adCode by lazy { MmkvHelper.getInstance().getObject(Constant.AD_CODE, String::class.java) ?: "" }

    override fun layoutId() = R.layout.activity_community_regist

    override fun onRetryBtnClick() {
    }

    /**
     * Returns the trimmed text of an EditText, so input made only of spaces counts as empty.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "申请团长"
        findViewById<View>(R.id.img_regist_captcha).setOnClickListener { loadCaptcha() }
        findViewById<View>(R.id.bt_regist_smsCode).setOnClickListener {
            // The phone is checked before the captcha field, so a bad phone gets its message even
            // when the captcha is empty.
            if (!text(R.id.ed_regist_phone).isPhoneNumber()) {
                ToastUtils.showShort("请填写正确的手机号")
            } else if (text(R.id.ed_regist_captcha).isEmpty()) {
                ToastUtils.showShort("请输入图形验证码")
            } else {
                viewModel.getSmsCode(text(R.id.ed_regist_captcha), captchaUuid, text(R.id.ed_regist_phone))
                    .observe(this) {
                        smsUuid = it
                        ToastUtils.showShort("验证码已发送")
                    }
            }
        }
        findViewById<View>(R.id.bt_regist_community).setOnClickListener {
            viewModel.getCommunity(adCode).observe(this) { list ->
                BottomSelectDialog(false, this, ArrayList(list.map { it.name }), object : BottomSelectDialog.onChooseListener {
                    override fun onChoose(data: String, position: Int) {
                        community = list[position]
                        findViewById<TextView>(R.id.tv_regist_community).text = data
                    }
                }).show()
            }
        }
        findViewById<View>(R.id.bt_regist_commit).setOnClickListener { commit() }
    }

    private fun commit() {
        val chosen = community
        // Every required field and the community are checked before the phone format, so a missing
        // field shows the general message first.
        if (text(R.id.ed_regist_name).isEmpty() || text(R.id.ed_regist_idCard).isEmpty() ||
            text(R.id.ed_regist_smsCode).isEmpty() || text(R.id.ed_regist_address).isEmpty() || chosen == null
        ) {
            ToastUtils.showShort("请填写必要信息")
            return
        }
        if (!text(R.id.ed_regist_phone).isPhoneNumber()) {
            ToastUtils.showShort("请填写正确的手机号")
            return
        }
        viewModel.registeCommunity(
            text(R.id.ed_regist_name), text(R.id.ed_regist_phone), text(R.id.ed_regist_idCard),
            text(R.id.ed_regist_smsCode), smsUuid, 1, adCode, chosen.id,
            MmkvHelper.getInstance().getDouble(Constant.LON, Double::class.javaObjectType),
            MmkvHelper.getInstance().getDouble(Constant.LAT, Double::class.javaObjectType),
            text(R.id.ed_regist_address)
        ).observe(this) {
            ToastUtils.showShort("申请已提交，请等待审核")
            finish()
        }
    }

    private fun loadCaptcha() {
        viewModel.getImgCaptcha(true).observe(this) {
            captchaUuid = it.uuid
            // Flag 0 is Base64.DEFAULT; the decoded bytes are handed to BitmapFactory as an image.
            val bytes = Base64.decode(it.img, 0)
            findViewById<ImageView>(R.id.img_regist_captcha)
                .setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
    }

    override fun initData() {
        // A captcha is shown on opening, so a captchaUuid exists once the picture appears.
        loadCaptcha()
    }
}
