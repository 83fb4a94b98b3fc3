/*
 * Asks for one line of text in a centered, wrap-sized dialog and hands the trimmed value to
 * OnDialogListener. onCreate sets the title and hint, switches the field to numeric input for one
 * specific title, and wires the cancel and confirm labels. Neither button dismisses the dialog, so
 * the listener must do so.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import app.talnetec.com.talnetec.R
import com.blankj.utilcode.util.ToastUtils
import kotlinx.android.synthetic.main.dialog_input_layout.*

class InputDialog(
    context: Context, var title: String,
    var msg:String,
    var listener: OnDialogListener
) : Dialog(context, R.style.FadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_input_layout)
        setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The numeric keyboard depends on an exact match with this title literal; any other title
        // keeps the layout's input type.
        if(title == "更改数量"){
            tv_msg.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // msg is only a hint, not prefilled text, so it is never returned on confirm.
        tv_msg.hint = msg
        tv_title.text = title
        tv_left.setOnClickListener {
            listener.onCancel()
        }
        tv_right.setOnClickListener {
            // Blank or whitespace-only input shows a toast instead of calling onChoose; input such
            // as "  12 " is passed on as "12".
            if(tv_msg.text.toString().trim().length>0){
                listener.onChoose(tv_msg.text.toString().trim())
            }
            else{
                ToastUtils.showShort("请输入内容")
            }

        }

    }
    override fun show() {
        super.show()
        val window = window!!
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        // Unlike the full-width dialogs, the width wraps the content here.
        attr.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 左右内边距去掉
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attr

    }
    interface OnDialogListener {
        fun onChoose(msg: String)
        fun onCancel()
    }
}
