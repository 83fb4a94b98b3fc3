/*
 * Reads the app's own signing certificate through PackageManager and formats its SHA-1 digest.
 */
package app.talnetec.com.talnetec.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * 签名信息
 */
object TestUtils {
    /**
     * The SHA1 of the app's signing certificate as AA:BB:..., the form the map key console asks
     * for; null if it can't be read.
     */
    @JvmStatic
    fun sHA1(context: Context): String? = try {
        @Suppress("DEPRECATION")
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // Only the first signature is hashed; a missing signature array throws and ends as null in
        // the catch.
        val digest = MessageDigest.getInstance("SHA1").digest(info.signatures!![0].toByteArray())
        // Each byte becomes two upper-case hex digits joined by colons, e.g. bytes 0x0A, 0xFF give
        // 0A:FF.
        digest.joinToString(":") { String.format("%02X", it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
