/*
 * Shows a centred tip dialog with a title, a message and two buttons wired to an OnDialogListener.
 * onCreate fills in the text and the click handlers, and show then resizes the window to wrap its
 * content.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import app.talnetec.com.talnetec.R

class TipDialog(context: Context,var title: String,var msg: String,var listener: OnDialogListener):Dialog(context,R.style.FadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip_layout)
        setCanceledOnTouchOutside(true)
        // A transparent window background leaves only the layout's own drawing visible.
        window!!.setBackgroundDrawable(ColorDrawable(0))

        findViewById<TextView>(R.id.tv_msg).let {
            it.text = msg
        }
        findViewById<TextView>(R.id.tv_title).let {
            it.text = title
        }
        // Neither button dismisses the dialog here, so closing is left to the listener. Cancelling
        // with an outside tap does not call onCancel.
        findViewById<TextView>(R.id.tv_left).run {
            setOnClickListener {
                listener?.onCancel()
            }
        }
        findViewById<TextView>(R.id.tv_right).run {
            setOnClickListener {
                listener?.onChoose()
            }
        }
    }

    override fun show() {
        // The size and padding changes come after super.show(), which runs onCreate on the first
        // show. They take effect when the attributes are assigned back.
        super.show()
        val dialogWindow = window;
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        //设置窗口高度为包裹内容
        lp!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置窗口宽度为包裹内容
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //去掉Dialog默认的padding
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = lp
    }

    interface OnDialogListener {
        fun onCancel()
        fun onChoose()
    }
}
