/*
 * Returns the default display's width in pixels, read through the activity's window manager.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.extensions

import android.util.DisplayMetrics

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.getScreenWidth(): Int {
    val dm =
        DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(dm)
    return dm.widthPixels
}
