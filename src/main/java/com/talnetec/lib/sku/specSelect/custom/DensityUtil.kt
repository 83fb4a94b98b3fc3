/*
 * Converts dp to whole pixels using the system display density.
 */
package com.talnetec.lib.sku.specSelect.custom

import android.content.res.Resources

/**
 * Converts dp to pixels at the screen's density.
 */
object DensityUtil {
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 px,
     * which becomes 5.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
