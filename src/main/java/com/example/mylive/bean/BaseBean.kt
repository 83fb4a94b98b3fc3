/*
 * Open base type whose getId throws NotImplementedError on every call.
 */
package com.example.mylive.bean

open class BaseBean {
    fun getId():Int{
        throw NotImplementedError()
    }
}
