/*
 * OkHttp interceptor that builds one log entry per call when isDebug is on and level is not NONE.
 * The entry holds the request line, then headers above BASIC and the request body at BODY if it is
 * plain text. It then adds the status, URL, time taken, headers and up to 1 MB of the response
 * body. The whole entry is written with one println.
 */
package com.talnetec.base.network.interceptor

import android.util.Log
import com.talnetec.base.network.client.BaseClient
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException

/**
 * 网络日志: logs each request and answer at the given Level, with the Android log priority
 * type, under requestTag, when isDebug.
 */
class LoggingInterceptor : Interceptor {
    var isDebug: Boolean = false
    var level: Level = Level.BASIC
    var type: Int = Log.INFO
    var requestTag: String = "Request"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // When logging is off or NONE, the request goes through untouched and nothing is timed.
        if (!isDebug || level == Level.NONE) return chain.proceed(request)
        val log = StringBuilder("--> ${request.method()} ${request.url()}")
        if (level != Level.BASIC) log.append('\n').append(request.headers())
        val body = request.body()
        if (level == Level.BODY && body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            // isPlaintext keeps binary uploads out of the log.
            if (BaseClient.isPlaintext(buffer)) log.append(buffer.readUtf8())
        }
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Nanoseconds to milliseconds, e.g. 35,400,000 ns logs as 35ms.
        val ms = (System.nanoTime() - start) / 1_000_000
        log.append("\n<-- ${response.code()} ${response.message()} ${response.request().url()} (${ms}ms)")
        if (level != Level.BASIC) log.append('\n').append(response.headers())
        // peekBody copies at most 1 MB, so the body the caller reads stays intact.
        if (level == Level.BODY) log.append(response.peekBody(1024 * 1024).string())
        // A single println keeps the request and the response together as one log entry.
        Log.println(type, requestTag, log.toString())
        return response
    }
}
