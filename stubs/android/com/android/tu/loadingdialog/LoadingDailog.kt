// Stand-in for LoadingDialog (com.github.gittjy:LoadingDialog, com.android.tu.loadingdialog), not served by Maven Central.
package com.android.tu.loadingdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small dialog with a spinner and, when given, a message below it. */
class LoadingDailog(context: Context, private val message: String? = null) : Dialog(context) {

    /**
     * This stub builds its content in code from a plain spinner and an optional message, with no
     * dialog style, while the library inflates its own loading layout and themed style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        if (message != null) {
            val text = TextView(context)
            text.text = message
            content.addView(text)
        }
        setContentView(content)
    }

    /** Builds a [LoadingDailog]; the context is only used by [create]. */
    class Builder(private val context: Context) {
        private var message: String? = null
        private var cancelable = true
        private var cancelOutside = false

        fun setMessage(message: String): Builder = apply { this.message = message }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setCancelOutside(cancelOutside: Boolean): Builder = apply { this.cancelOutside = cancelOutside }

        fun create(): LoadingDailog = LoadingDailog(context, message).apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelOutside)
        }
    }
}
