/*
 * Click throttling and keyboard helpers for views.
 */
package com.talnetec.common.expand

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Clicks closer together than this (ms) count once. */
private const val CLICK_DELAY = 500L
/**
 * One timestamp serves every view that uses clickDelay, so a click on one view within 500 ms of a
 * click on another view is also dropped.
 */
private var lastClickTime = 0L

/**
 * 防重复点击: runs clickAction on a click unless another click ran within CLICK_DELAY.
 */
fun View.clickDelay(clickAction: () -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= CLICK_DELAY) {
            lastClickTime = now
            clickAction()
        }
    }
}

/**
 * Without its own JVM name, this function would compile to the same static signature as the
 * extension above.
 */
@JvmName("clickDelayOf")
fun clickDelay(view: View, clickAction: () -> Unit) = view.clickDelay(clickAction)

/**
 * 弹出软键盘: focuses this field and opens the keyboard for it.
 */
fun EditText.showSoftInputFromWindow() {
    // requestFocus does nothing on a view that can't take focus, so focusability is set first.
    // SHOW_IMPLICIT leaves the system free not to show the keyboard.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
