/*
 * Short toast with guards for a null context and empty text.
 */
package com.talnetec.base.utils

import android.content.Context
import android.widget.Toast

/**
 * Short toasts; an empty message or a missing context shows nothing.
 */
object ToastUtil {
    @JvmStatic
    fun show(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        // Uses the application context so the toast does not hold the calling activity.
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
