/*
 * Confirmation dialog shown before dialling. onCreate fills the shared tip layout with a title,
 * the number and a call button. show then resizes the window to wrap its content in the centre of
 * the screen.
 */
package app.talnetec.com.talnetec.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import app.talnetec.com.talnetec.R

/**
 * Asks before calling the given number; confirming opens the dialer with it.
 */
class CallPhoneDialog(var activity: Activity, var phone: String) : Dialog(activity, R.style.FadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip_layout)
        setCanceledOnTouchOutside(true)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows, not
        // the dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        findViewById<TextView>(R.id.tv_title).text = "拨打电话"
        findViewById<TextView>(R.id.tv_msg).text = phone
        findViewById<TextView>(R.id.tv_left).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_right).run {
            text = "呼叫"
            setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        // The attributes are changed after super.show() so they apply to the window that is now
        // showing; zero decor padding lets the wrap-content layout sit centred without the
        // window's default insets.
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
    }
}
