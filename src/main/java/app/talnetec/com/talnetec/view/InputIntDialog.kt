/*
 * Shows a centered dialog with a title and one text field whose hint is msg. The right button
 * passes the trimmed text to OnDialogListener.onChoose and the left button calls onCancel.
 * onCreate builds the view and wires the buttons, then show() sizes the window. Neither button
 * dismisses the dialog, so the listener must do it.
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
import android.widget.TextView

import app.talnetec.com.talnetec.R

import com.blankj.utilcode.util.ToastUtils

class InputIntDialog(
        context: Context,
        var title: String,
        var msg: String,
        var listener: OnDialogListener) : Dialog(context, R.style.FadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_int_layout);
        setCanceledOnTouchOutside(true)
        val window = this.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // Only this exact title switches the field to numeric input. Any other title keeps the
        // layout's input type, so the same dialog also serves free text.
        if (title == "更改数量") {
            val tvMsg: TextView = findViewById(R.id.tv_msg)
            tvMsg.inputType = InputType.TYPE_CLASS_NUMBER//限制输入类型为数字
        }
        val tvMsg: TextView = findViewById(R.id.tv_msg)
        tvMsg.hint = msg

        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = title

        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            listener.onCancel()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            val tvMsg: TextView = findViewById(R.id.tv_msg)
            var content = tvMsg.text.toString()
            // Whitespace-only input counts as empty: it shows a toast and the listener is not
            // called. For example, "  12 " reaches onChoose as "12".
            if (content.trim().length > 0) {
                listener.onChoose(content.trim())
            } else
                ToastUtils.showShort("请输入内容")
        }
    }


    /**
     * The attributes are changed after super.show(), once the window exists. Clearing the decor
     * padding lets WRAP_CONTENT fit the content exactly.
     */
    override fun show() {
        super.show();
        val window = getWindow()!!
        val lp = window.attributes;
        lp.gravity = Gravity.CENTER;// 居中
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;// 宽度自适应
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度自适应
        window.decorView.setPadding(0, 0, 0, 0);
        window.attributes = lp;
    }

    interface OnDialogListener {
        fun onCancel()
        fun onChoose(msg: String)
    }
}
