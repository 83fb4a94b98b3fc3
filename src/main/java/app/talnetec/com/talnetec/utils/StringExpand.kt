/*
 * String extension helpers check and mask ID-card and mobile numbers, convert date-time text
 * between patterns, read the clipboard and cut text out from between two markers. mask depends on
 * isPhoneNumber and maskCard depends on isIDCard, so their fixed substrings only run on input
 * those checks accepted. The functions keep no shared state.
 */
package app.talnetec.com.talnetec.utils

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import com.google.gson.internal.bind.util.ISO8601Utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 判断是否身份证号码
 */
fun String.isIDCard(): Boolean {
    if (TextUtils.isEmpty(this)) {
        return false;
    }
    // Empty input has already returned false, so the regex accepts exactly 18 digits, or 17 digits
    // followed by X or x.
    val regex = "(^\\d{18}\$)|(^\\d{17}(\\d|X|x)\$)"
    return regex.toRegex().matches(this)
}

fun String.isPhoneNumber(): Boolean {
    if (TextUtils.isEmpty(this)) {
        return false
    }
    // Spaces are stripped before the length check, so a number typed in spaced groups still counts
    // as 11 characters starting with 1.
    val phone = this.replace(" ".toRegex(), "")
    return phone.trim { it <= ' ' }.length == 11 && phone.startsWith("1")
}


//手机号码 中间****
fun String.mask(): String {
    var result: String = ""
    if (this.isNotEmpty()) {
        if (this.isPhoneNumber()){
            val str = this.replace(" ".toRegex(), "")
            // Keeps the first 3 and last 4 of the 11 digits, so 12345678901 becomes 123****8901.
            // Input failing the check is returned unchanged, and empty input gives "".
            result = "${str.substring(0,3)}****${str.substring(7, 11)}"
        } else {
            result = this
        }
    }
    return result
}

//身份证号码 中间********
fun String.maskCard(): String {
    var str = this
    if (isIDCard()) {
        str = str.replace(" ".toRegex(), "")
        // Keeps the first 6 and last 4 characters, so an 18-character number stays 18 long: 6 + 8
        // asterisks + 4.
        str = "${str.substring(0,6)}********${str.substring(str.length - 4, str.length)}"
    }
    return str
}

fun String.strToDateLong(): Date {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val date = sdf.parse(this, ParsePosition(0))
    return date
}

//将 yyyy-MM-dd HH:mm:ss 时间字符串转为 HH:mm:ss
@SuppressLint("SimpleDateFormat")
fun String.setMinuteStr(): String {
    var time: Date? = null
    val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val format = SimpleDateFormat("HH:mm:ss")
    try {
        // A parse failure is caught and leaves time null, so the function returns "" instead of
        // throwing. A time part of 08:30:15 comes out as "08:30:15".
        time = timestamp.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (time == null) return ""
    return format.format(time)
}

/**
 * 将标准时间格式转为
 * yyyy-MM-dd HH:mm:ss
 */
fun String.setStandardTime(): String {
    val date = ISO8601Utils.parse(this, ParsePosition(0))
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
}

/**
 * 获取剪切板字符
 */
fun getClipboardContent(context: Context): String {
    val cbm = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = cbm.primaryClip
    if (clip != null) {
        if (clip.itemCount > 0) {
            val item = clip.getItemAt(0)
            if (null != item) {
                val text = item.coerceToText(context)
                if (text != null) {
                    return text.toString()
                }
            }

        }

    }
    // Reached when there is no primary clip, the clip has no items, the first item is null or
    // coerceToText gives null.
    return ""
}

/**
 * 截取字符串
 */
fun cutString(str: String, start: String, end: String): String {
    var string = ""
    if (str.indexOf(start) < 0) return string
    if (str.indexOf(end) < 0) return string
    // The start marker is found by its first occurrence, and the end marker by its first
    // occurrence after that start marker.
    val from = str.indexOf(start) + start.length
    // to is searched from the end of the start marker. For example, in "a[xy]b" with "[" and "]",
    // from is 2, to is 4 and the result is "xy". An end marker that appears only before start
    // gives "".
    val to = str.indexOf(end, from)
    if (to < 0) return string
    string = str.substring(from, to)
    return string
}
