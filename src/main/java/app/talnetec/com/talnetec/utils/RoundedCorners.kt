/*
 * Glide bitmap transformation that rounds each corner of an image with its own radius in pixels.
 * transform passes the four radii to Glide's TransformationUtils. updateDiskCacheKey, equals and
 * hashCode are all built from the same four radii. Because of that, Glide caches and reuses a
 * result for each set of radii, and two instances with equal radii count as the same
 * transformation.
 */
package app.talnetec.com.talnetec.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide 圆角: rounds each corner with its own radius in px (top left, top right, bottom right,
 * bottom left).
 */
class RoundedCorners(
    private val topLeft: Int,
    private val topRight: Int,
    private val bottomRight: Int,
    private val bottomLeft: Int
) : BitmapTransformation() {

    /**
     * outWidth and outHeight are ignored, so the radii apply to the bitmap at the size Glide hands
     * in.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(
            pool, toTransform,
            topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat()
        )

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        // Four 4-byte ints fill exactly the 16 bytes, so radii (8,8,0,0) and (0,8,8,0) give
        // different cache keys.
        messageDigest.update(ByteBuffer.allocate(16).putInt(topLeft).putInt(topRight).putInt(bottomRight).putInt(bottomLeft).array())
    }

    override fun equals(other: Any?) = other is RoundedCorners && other.topLeft == topLeft &&
            other.topRight == topRight && other.bottomRight == bottomRight && other.bottomLeft == bottomLeft

    override fun hashCode() = ((ID.hashCode() * 31 + topLeft) * 31 + topRight) * 31 + bottomRight * 7 + bottomLeft

    private companion object {
        const val ID = "app.talnetec.com.talnetec.utils.RoundedCorners"
    }
}
