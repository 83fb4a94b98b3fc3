/*
 * Glide transformation that center-crops to the target size and rounds the corners, with a cache
 * identity built from its radius.
 */
package app.talnetec.com.talnetec.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 圆角图片: crops to the view's size and rounds all corners by dp.
 */
class GlideRoundTransform(context: Context, dp: Int) : BitmapTransformation() {
    /**
     * Radius in pixels: 8 dp at density 3 gives 24, and the result is never below 1.
     */
    private val radius = (context.resources.displayMetrics.density * dp).toInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key depends only on the radius, as equals and hashCode do, so different
        // radii cache apart and equal radii share entries.
        messageDigest.update("$ID$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radius == radius

    override fun hashCode() = ID.hashCode() + radius

    private companion object {
        const val ID = "app.talnetec.com.talnetec.utils.GlideRoundTransform"
    }
}
