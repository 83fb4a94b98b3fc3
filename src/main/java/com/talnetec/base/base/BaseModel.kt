/*
 * Base for repositories: wraps suspend calls that answer with an IBaseResponse envelope.
 */
package com.talnetec.base.base

import com.talnetec.base.network.ResponseThrowable

/**
 * 数据仓库基类
 */
open class BaseModel {
    /**
     * Runs the call and hands back its data; an answer that is not a success is thrown as a
     * ResponseThrowable with the server's code and message.
     */
    suspend fun <T> noCacheNetCall(block: suspend () -> IBaseResponse<T>): T {
        val response = block()
        // A failure code becomes a ResponseThrowable, which launchGo catches and hands to its
        // error handler.
        if (!response.isSuccess()) throw ResponseThrowable(response)
        // On success, only the envelope's data is returned.
        return response.data()
    }

    /**
     * Runs the call and hands back the whole answer, whatever its code.
     */
    suspend fun <T> netCall(block: suspend () -> IBaseResponse<T>): IBaseResponse<T> = block()
}
