/*
 * Shows a consent text in which the bracketed agreement title is blue and tappable. Tapping it
 * opens a web page route through ARouter with a title and url. The ok and cancel buttons only
 * invoke the callbacks passed to the constructor.
 */
package app.talnetec.com.talnetec.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import app.talnetec.com.talnetec.R

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Consent dialog for the user agreement and privacy policy. Touching outside or the back key does
 * not close it; the user must press one of the two buttons, and neither button dismisses the dialog
 * itself.
 */
class YinsiDialog(context: Context, var onChoose: () -> Unit, var obCancel: () -> Unit) :
    Dialog(context, R.style.FadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_yinsi)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Transparent window background, so only the layout's own shape is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        findViewById<TextView>(R.id.tv_span).text = getClickableSpan()
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        findViewById<TextView>(R.id.tv_span).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.bt_ok).setOnClickListener {
            onChoose()
        }
        findViewById<TextView>(R.id.bt_cancel).setOnClickListener {
            obCancel()
        }
    }

    /**
     * Builds the text with the range from the first 《 through the first 》 marked as a link. The +1
     * is needed because the span end is exclusive, so the closing bracket is included. If either
     * bracket were missing from content, indexOf would return -1 and setSpan would throw.
     */
    private fun getClickableSpan(): SpannableString {
        val content = "感谢你选择使用过来玩!，我们将通过《过来玩平台用户协议与隐私政策》" +
                "帮助您了解本软件所提供的服务以及我们搜集、使用、存储和共享您的个人信息的情况，并告知您所享有的权利以及可能承担的义务。"
        //1.创建SpannableString对象
        val spannableString = SpannableString(content)
        //2.设置用户协议点击事件
        val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The target page is whatever is registered for this ARouter path. It reads the
                // "title" and "url" extras.
                ARouter.getInstance().build("/webview/WebView")
                    .withString("title", "用户协议与隐私政策").withString(
                        "url",
                        "https://admin.app-host.example/agreement"
                    ).navigation()
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(
            userAgreementSpan,
            content.indexOf("《"),
            content.indexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same range as the click span, so exactly the tappable text is coloured.
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            content.indexOf("《"),
            content.indexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    override fun show() {
        super.show()
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        // Full width and content height, centred, with the decor padding removed below so the
        // layout spans the screen edge to edge.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes
    }
}
