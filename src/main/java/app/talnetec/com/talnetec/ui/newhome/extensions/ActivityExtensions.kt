/*
 * Gives the activity's default display width in pixels, read into a fresh DisplayMetrics.
 */
package app.talnetec.com.talnetec.ui.newhome.extensions

import android.util.DisplayMetrics

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.getScreenWidth(): Int {
    val outMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}
