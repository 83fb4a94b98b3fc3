/*
 * Collects the pickup person's name and phone for a checkout screen. The listener opens a
 * MaterialDialog tied to the activity's lifecycle and fills it with the activity's current values.
 * On confirm, it validates the input, writes the trimmed values back to the activity, updates the
 * labels and saves both values in MmkvHelper.
 */
package app.talnetec.com.talnetec.ui.community.commitOrder

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.isPhoneNumber
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

/** A checkout that takes a pickup person ([CommitOrderActivity], [CommitGroupOrderActivity]). */
interface PickupPerson {
    /**
     * The listener fills the dialog from these values and writes back to them. The dialog field
     * holds the open dialog, so the buttons can dismiss it.
     */
    var orderName: String?
    var orderPhone: String?
    var dialog: MaterialDialog?
}

/**
 * 自提人弹框
 * [InitViewDialogClickListener]
 */
internal class InitViewDialogClickListener<A>(private val activity: A) :
    View.OnClickListener where A : AppCompatActivity, A : PickupPerson {
    override fun onClick(v: View?) {
        activity.dialog = MaterialDialog(activity).show {
            customView(R.layout.dialog_order_user, scrollable = true, horizontalPadding = true)
            title(text = "请填写自提人信息")
            lifecycleOwner(activity)
        }
        // The dialog was assigned just above, so the non-null assertion holds here.
        val view = activity.dialog!!.getCustomView()
        // Despite its name, this field holds the phone number: it is filled from orderPhone and
        // checked with isPhoneNumber.
        val ed_passWord = view.findViewById<EditText>(R.id.ed_commitOrder_passWord)
        val ed_name = view.findViewById<EditText>(R.id.ed_commitOrder_userName)
        val bt_dismiss = view.findViewById<TextView>(R.id.bt_dialog_commitOrder_dismiss)
        val bt_ok = view.findViewById<TextView>(R.id.bt_dialog_commitOrder_ok)
        ed_passWord.setText(activity.orderPhone ?: "")
        ed_name.setText(activity.orderName ?: "")

        bt_dismiss.setOnClickListener {
            activity.dialog!!.dismiss()
        }

        bt_ok.setOnClickListener {
            // Both fields must be non-empty before the format check. A name of only spaces passes
            // here and is stored as an empty string after trimming.
            if (ed_name.text.isNullOrEmpty() || ed_passWord.text.isNullOrEmpty()) {
                ToastUtils.showShort("请填写必要信息")
                return@setOnClickListener
            }
            if (!ed_passWord.text.toString().isPhoneNumber()) {
                ToastUtils.showShort("请填写正确的手机号")
                return@setOnClickListener
            }
            activity.orderName = ed_name.text.toString().trim()
            activity.orderPhone = ed_passWord.text.toString().trim()
            val vi = activity.findViewById<TextView>(R.id.tv_commitOrder_namePhone)
            vi.text = "${activity.orderName} ${activity.orderPhone}"
            activity.dialog!!.dismiss()
            activity.findViewById<TextView>(R.id.bt_commitOrder_createName).text = "修改"
            // These writes run only after validation passes, so storage never receives a rejected
            // name or phone.
            MmkvHelper.getInstance().putObject(Constant.ORDER_NAME, activity.orderName)
            MmkvHelper.getInstance().putObject(Constant.ORDER_PHONE, activity.orderPhone)
        }
    }
}
