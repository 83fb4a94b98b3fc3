/*
 * Wraps a search reply: code and msg strings, a SerchData payload, and untyped devMsg and sign.
 */
package com.belvetia.community.android.bean

data class SerchResult(
    val code: String,
    val data: SerchData,
    val devMsg: Any,
    val msg: String,
    val sign: Any
)
