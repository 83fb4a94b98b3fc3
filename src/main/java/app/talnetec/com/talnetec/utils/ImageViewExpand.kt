/*
 * Builds a horizontal strip by tiling icon_address_line across the screen width and sets it as the
 * view's bitmap.
 */
package app.talnetec.com.talnetec.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.widget.ImageView

import app.talnetec.com.talnetec.R

import com.blankj.utilcode.util.ScreenUtils

fun ImageView.setRepeatView() {
    val bitmapOriginal = BitmapFactory.decodeResource(resources, R.drawable.icon_address_line);
    val screenWidth = ScreenUtils.getScreenWidth()
    // Rounds up so the tiles cover the screen: width 1080 with a 100-pixel tile gives 11 tiles,
    // 1100 pixels wide.
    val renum = (screenWidth + bitmapOriginal.width - 1) / bitmapOriginal.width

    // Each call decodes the resource and allocates a new bitmap.
    val bitmap = Bitmap.createBitmap(bitmapOriginal.width * renum, bitmapOriginal.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (i in 0 until renum) {
        canvas.drawBitmap(bitmapOriginal, (bitmapOriginal.width * i).toFloat(), 0f, null)
    }
    setImageBitmap(bitmap)
}
