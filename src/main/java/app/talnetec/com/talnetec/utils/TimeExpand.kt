/*
 * Formatting helpers for time spans and dates, with wrappers callable from Java.
 */
package app.talnetec.com.talnetec.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A time span in ms as HH:mm:ss (hours past 24 keep counting), for the count-downs.
 */
fun Long.intervalHHMMSS(): String {
    val seconds = this / 1000
    // Example: 3,723,000 ms is 3723 s, giving 01:02:03; 90,000,000 ms gives 25:00:00 because the
    // hours never wrap.
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}

/**
 * The separate JVM name keeps this from clashing with the extension, which compiles to a static
 * method with the same signature.
 */
@JvmName("intervalHHMMSSOf")
fun intervalHHMMSS(millis: Long): String = millis.intervalHHMMSS()

/** A date as yyyy-MM-dd HH:mm:ss. */
fun date2String(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
