/*
 * Clips an AppCompatImageView's drawing to a rounded rectangle. onLayout caches the view's size in
 * width and height. onDraw builds a path from that size, clips the canvas to it and only then lets
 * the superclass paint the image inside the clip.
 */
package app.talnetec.com.talnetec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class RoundImageView : AppCompatImageView {
    var width = 0f
    var height = 0f

    constructor(context: Context): this(context, null){
        init(context,null)
    }

    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0){
        init(context,attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Runs in each chained constructor, but a repeat only sets the same layer type again. Below
     * API 18 a hardware canvas cannot clip to a path, so the view draws in software there.
     */
    private fun init(context: Context,attrs: AttributeSet?){
        //为了兼容低版本，这里关闭了硬件加速，

        if (Build.VERSION.SDK_INT < 18) {
            //关闭硬件加速
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        width = getWidth().toFloat();
        height = getHeight().toFloat();
    }

    override fun onDraw(canvas: Canvas) {
        //设置圆角
        val bgHotelPath = Path()
        val radius = 12f
        // Both sizes stay 0 until the first layout, so the guard skips clipping before then. The
        // radius of 12 is in pixels: on a 100x50 view the top-right corner curves from (88,0) to
        // (100,12).
        if (width >= radius && height > radius) {
            bgHotelPath.moveTo(radius, 0f);
            bgHotelPath.lineTo(width - radius, 0f);
            bgHotelPath.quadTo(width, 0f, width, radius);
            bgHotelPath.lineTo(width, height - radius);
            bgHotelPath.quadTo(width, height, width - radius, height);
            bgHotelPath.lineTo(radius, height);
            bgHotelPath.quadTo(0f, height, 0f, height - radius);
            bgHotelPath.lineTo(0f, radius);
            bgHotelPath.quadTo(0f, 0f, radius, 0f);
            canvas.clipPath(bgHotelPath)
        }
        super.onDraw(canvas)
    }
}
