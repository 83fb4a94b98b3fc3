/*
 * Reads the picture's bounds, decodes it at a power-of-two sample size, then writes it as JPEG to
 * a compress_ file beside the source, lowering quality step by step.
 */
package app.talnetec.com.talnetec.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * 文件工具
 */
object FileUtils {
    /** Longest side of a compressed picture, px. */
    private const val MAX_SIDE = 1280
    /** Largest compressed file, bytes. */
    private const val MAX_BYTES = 500 * 1024

    /**
     * Scales the picture at path down to MAX_SIDE and saves it as JPEG, lowering the quality until
     * it is under MAX_BYTES; answers the new file's path (the original path if it can't be read).
     */
    @JvmStatic
    fun compressImage(path: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // For 4000×3000 the longest side is 4000, halved to 2000 and then 1000, so sample ends at
        // 4; unreadable bounds leave it at 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val source = File(path)
        val out = File(source.parentFile, "compress_" + source.nameWithoutExtension + ".jpg")
        var quality = 90
        // Each pass overwrites the same file at 90, 80 and so on; the last try is 20, and a
        // picture still over MAX_BYTES is returned anyway.
        do {
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (out.length() > MAX_BYTES && quality > 10)
        bitmap.recycle()
        return out.path
    }
}
