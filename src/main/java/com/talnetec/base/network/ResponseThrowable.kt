/*
 * An exception carrying a string code and message, taken from an ERROR entry, from explicit
 * strings, or from a base response's code() and msg(); any cause goes to Exception.
 */
package com.talnetec.base.network

import com.talnetec.base.base.IBaseResponse

/**
 * 异常
 */
class ResponseThrowable : Exception {
    var code: String
    var msg: String

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        code = error.key
        msg = error.value
    }

    constructor(code: String, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        this.msg = msg
    }

    constructor(base: IBaseResponse<*>, e: Throwable? = null) : super(e) {
        code = base.code()
        msg = base.msg()
    }
}
