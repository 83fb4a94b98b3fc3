/*
 * Fills an anchor registration form, prefilling the nickname and phone from the user's profile,
 * and submits it through the view model. The live column is chosen from a bottom dialog of types,
 * which keeps the type's id. commit validates the required fields and the phone, then sends
 * everything and closes on success.
 */
package app.talnetec.com.talnetec.ui.live

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.isPhoneNumber
import app.talnetec.com.talnetec.view.BottomSelectDialog
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity

/**
 * 主播注册: nickname, real name, phone, live column, camera positions, whether a merchant, and the
 * bank card; sent as one application.
 */
class LiverRegistActivity : BaseActivity<LiverViewModle, ViewDataBinding>() {
    /**
     * 0 means no column has been chosen yet; commit refuses to submit while it stays 0.
     */
    private var liveType = 0
    /**
     * Taken from the profile in initData; it stays empty if the profile has not arrived by the
     * time of submit.
     */
    private var headImg = ""

    override fun layoutId() = R.layout.activity_liver_regist

    override fun onRetryBtnClick() {
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "主播注册"
        findViewById<View>(R.id.bt_liverRegist_type).setOnClickListener {
            viewModel.getLiveType().observe(this) { types ->
                BottomSelectDialog(false, this, ArrayList(types.map { it.name }), object : BottomSelectDialog.onChooseListener {
                    override fun onChoose(data: String, position: Int) {
                        // Positions follow the order of types, so the picked name maps to its
                        // type's id.
                        liveType = types[position].id
                        findViewById<TextView>(R.id.tv_liverRegist_type).text = data
                    }
                }).show()
            }
        }
        findViewById<View>(R.id.bt_liverRegist_commit).setOnClickListener { commit() }
    }

    private fun commit() {
        // Nickname, real name and a column are required; the phone format is checked only after
        // these.
        if (text(R.id.ed_liverRegist_nickName).isEmpty() || text(R.id.ed_liverRegist_name).isEmpty() || liveType == 0) {
            ToastUtils.showShort("请填写必要信息")
            return
        }
        if (!text(R.id.ed_liverRegist_phone).isPhoneNumber()) {
            ToastUtils.showShort("请填写正确的手机号")
            return
        }
        val jiWei = findViewById<CheckBox>(R.id.cb_liverRegist_jiwei).isChecked
        viewModel.commitLiveRegist(
            text(R.id.ed_liverRegist_nickName), headImg, text(R.id.ed_liverRegist_name),
            text(R.id.ed_liverRegist_phone), liveType, jiWei,
            if (jiWei) text(R.id.ed_liverRegist_jiweiNum).toIntOrNull() ?: 1 else 1,
            findViewById<CheckBox>(R.id.cb_liverRegist_shangjia).isChecked,
            text(R.id.ed_liverRegist_bank), text(R.id.ed_liverRegist_bankNum), "", ""
        ).observe(this) {
            ToastUtils.showShort("申请已提交，请等待审核")
            finish()
        }
    }

    override fun initData() {
        viewModel.getUserInfo().observe(this) {
            // A null headImg becomes an empty string.
            headImg = (it.headImg ?: "").toString()
            findViewById<EditText>(R.id.ed_liverRegist_nickName).setText(it.nickName)
            findViewById<EditText>(R.id.ed_liverRegist_phone).setText(it.phone)
        }
    }
}
