/*
 * String helpers for ID-number and phone-number format checks, phone masking, random alphanumeric
 * strings, and a date-difference counter. mask relies on isPhoneNumber having passed before it
 * slices fixed indices.
 */
package app.talnetec.com.talnetec.utils

import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random

object ContactUtils {

    fun isIDCard(value: String): Boolean {
        if (TextUtils.isEmpty(value)) {
            return false
        }
        // Checks format only: exactly 18 digits, or 17 digits followed by a digit, X or x.
        val regex = Regex("(^\\d{18}\$)|(^\\d{17}(\\d|X|x)\$)")
        return regex.matches(value)
    }

    fun isPhoneNumber(phoneNumber: String): Boolean {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false
        }
        //去空格
        val trimPhone = phoneNumber.replace(" ".toRegex(), "")
        // Length is checked on the trimmed string but the leading 1 on the space-stripped one,
        // e.g. "123 4567 8901" becomes "12345678901", length 11, so true.
        val trimStr = trimPhone.trim { it <= ' ' }
        return trimStr.length == 11 && trimPhone.startsWith("1")
    }

    /**
     * 隐藏手机号中间四位数字
     */
    fun mask(phoneNum: String): String {
        var middle = "****"
        return if (isPhoneNumber(phoneNum)) {
            //去空格
            val trimPhone = phoneNum.replace(" ".toRegex(), "")
            // Keeps the first three and last four characters: "12345678901" becomes "123****8901".
            StringBuilder().append(trimPhone.substring(0, 3)).append(middle)
                .append(trimPhone.substring(7, 11)).toString()
        } else {

            // Input that fails the phone check is returned unchanged, spaces included.
            phoneNum
        }
    }

    /**
     * Each character is drawn independently from the 62-character base; a length of zero or less
     * yields an empty string.
     */
    fun getRandomString(length: Int): String {
        val base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until length) {
            val number = random.nextInt(base.length)
            sb.append(base[number])
        }
        return sb.toString()
    }

    /**
     * 计算时间差
     */
    fun compareDate(date1: String, date2: String, stype: Int): Int {
        val s = arrayOf("天", "月", "年")
        var n = 0
        // stype 1 counts months; any other value counts days.
        val sdf = SimpleDateFormat(if (stype == 1) "yyyy-MM" else "yyyy-MM-dd")
        val c1 = java.util.Calendar.getInstance()
        val c2 = java.util.Calendar.getInstance()
        try {
            c1.time = sdf.parse(date1)
            c2.time = sdf.parse(date2)
        } catch (e: Exception) {
            // On a parse failure the calendar keeps the current time from getInstance and counting
            // still proceeds.
            println("wrong occured")
        }
        // Steps c1 forward until it passes c2, so n - 1 is the count of whole steps: "2020-01-01"
        // to "2020-01-03" loops three times, giving 2; date1 after date2 gives -1.
        while (!c1.after(c2)) {
            n++
            if (stype == 1)
                c1.add(Calendar.MONTH, 1) // 比较月份，月份+1
            else
                c1.add(Calendar.DATE, 1) // 比较天数，日期+1
        }
        n -= 1
        if (stype == 2)
            // stype 2 turns the day count into whole years by truncating division, e.g. 730
            // becomes 2.
            n /= 365
        // s is indexed by stype, so any stype outside 0..2 throws here after counting.
        println("$date1 -- $date2 相差多少" + s[stype] + ":" + n)
        return n
    }
}
