/*
 * The envelope contract BaseModel relies on: isSuccess decides whether data is returned or the
 * whole response is thrown.
 */
package com.talnetec.base.base

/**
 * The envelope every call answers with: a code, its message, the data, and whether the code
 * means success.
 */
interface IBaseResponse<T> {
    fun code(): String
    fun msg(): String
    fun data(): T
    fun isSuccess(): Boolean
}
