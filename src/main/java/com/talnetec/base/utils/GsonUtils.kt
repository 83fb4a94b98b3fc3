/*
 * Thin static wrappers over one shared Gson instance.
 */
package com.talnetec.base.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON to and from objects with one shared Gson.
 */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromLocalJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromLocalJson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
