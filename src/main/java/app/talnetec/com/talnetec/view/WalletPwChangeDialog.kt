/*
 * A dialog that collects a code and a new password entered twice. The code button asks the
 * listener to send the code and starts its own countdown. The right button checks that all three
 * fields are filled and the passwords match, then passes the code and password to onChange. The
 * dialog never dismisses itself after onChange, so the caller decides when to close it.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import app.talnetec.com.talnetec.R

import com.blankj.utilcode.util.ToastUtils
import com.lindroid.widget.CountdownButton

class WalletPwChangeDialog(context: Context, var listener: OnDialogListener) :
    Dialog(context, R.style.FadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wallet_pwchange)
        setCanceledOnTouchOutside(true)
        // Transparent window background, so only the layout's own shape is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        findViewById<CountdownButton>(R.id.bt_wallte_psChange_scode).setOnClickListener {
            listener.getScode()
            // The countdown starts as soon as getScode returns, whatever the outcome of the
            // request.
            findViewById<CountdownButton>(R.id.bt_wallte_psChange_scode).start()
        }
        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            val sCodeStr = findViewById<EditText>(R.id.ed_wallte_psChange_scode).text.toString().trim()
            val pw = findViewById<EditText>(R.id.ed_wallte_psChange_pass).text.toString().trim()
            val repw = findViewById<EditText>(R.id.ed_wallte_psChange_repass).text.toString().trim()
            // Fields are trimmed first, so input made only of spaces counts as empty.
            if (sCodeStr.length > 0 && pw.length > 0 && repw.length > 0) {
                if (pw == repw) {
                    listener.onChange(sCodeStr, pw)
                } else {
                    ToastUtils.showShort("俩次密码不一致，请检查后重新填写")
                }
            } else {
                ToastUtils.showShort("信息不全")
            }
        }
    }

    /**
     * Runs after super.show(), which has already run onCreate. The window wraps its content and is
     * centred, and the decor padding is removed so the layout reaches the window edges.
     */
    override fun show() {
        super.show()
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes
    }

    interface OnDialogListener {
        fun onChange(sCodeStr: String, pw: String)
        fun getScode()
    }
}
