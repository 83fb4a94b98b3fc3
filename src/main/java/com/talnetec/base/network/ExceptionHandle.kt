/*
 * Turns any Throwable from a request into a ResponseThrowable whose code and message come from
 * ERROR. Transport and parsing failures are matched by exception type. Other throwables fall to
 * the else branch: a ResponseThrowable with no message is mapped by its server code, and
 * everything else becomes UNKNOWN. Two cases go further than mapping: an HTTP 401 opens the login
 * route, and an unlisted server code shows a long toast.
 */
package com.talnetec.base.network

import android.net.ParseException

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.json.JSONException

import retrofit2.HttpException

/**
 * 异常处理
 */
object ExceptionHandle {
    /**
     * Every call logs the incoming throwable first, whichever branch it then takes.
     */
    fun handleException(e: Throwable): ResponseThrowable {
        LogUtils.e("handleException $e")
        return when (e) {
            is HttpException -> {
                if (e.code() == 401) {
                    // The navigation runs inside apply, so each 401 HttpException opens the login
                    // route before the mapped error is returned.
                    ResponseThrowable(ERROR.HTTP_LOGIN_ERROR, e).apply {
                        ARouter.getInstance().build("/passport/Login").navigation()
                    }
                } else ResponseThrowable(ERROR.HTTP_ERROR, e)
            }
            is JsonParseException,
            is JSONException,
            is ParseException, is MalformedJsonException -> ResponseThrowable(ERROR.PARSE_ERROR, e)
            is ConnectException -> ResponseThrowable(ERROR.NETWORD_ERROR, e)
            is SSLException -> ResponseThrowable(ERROR.SSL_ERROR, e)
            is SocketTimeoutException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            is UnknownHostException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            else -> {
                // A ResponseThrowable built with a cause takes that cause's toString as its
                // message, so only cause-less ones reach the code mapping below. Any throwable
                // with a message keeps that text under the UNKNOWN code.
                if (e.message.isNullOrEmpty()) {
                    if (e is ResponseThrowable) {
                        LogUtils.e("handleException ${e.msg}")
                        // This return leaves the function, so the UNKNOWN result after the if
                        // applies only to non-ResponseThrowable errors with no message. For
                        // example, code "006091" gets PAY_ERROR's fixed text in place of the
                        // server text, while "401", "500" and "003008" keep e.msg.
                        return when (e.code) {
                            "006091" -> ResponseThrowable(
                                ERROR.PAY_ERROR.key,
                                ERROR.PAY_ERROR.value
                            )
                            "401" -> ResponseThrowable(
                                ERROR.HTTP_LOGIN_ERROR.key,
                                e.msg
                            )
                            "-99" -> ResponseThrowable(ERROR.BACKSTAGE_ERROR, e)
                            "500" -> ResponseThrowable(ERROR.SERVICE_ERROR.key, e.msg)
                            "003008" -> ResponseThrowable(ERROR.SMS_CODE_ERROR.key, e.msg)
                            else -> {
                                // Unlisted codes are shown to the user and passed on with the code
                                // and text unchanged.
                                ToastUtils.showLong(e.msg)
                                ResponseThrowable(e.code, e.msg)
                            }
                        }
                    }
                    ResponseThrowable(ERROR.UNKNOWN, e)
                } else {
                    ResponseThrowable(ERROR.UNKNOWN.key, e.message!!, e)
                }
            }
        }
    }
}
