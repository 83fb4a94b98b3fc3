/*
 * Lists agreed error codes with user-facing messages: key returns the code string and value the
 * message, which ResponseThrowable copies into its fields.
 */
package com.talnetec.base.network

/**
 * 约定异常
 */
enum class ERROR(private val code: String, private val err: String) {
    /**
     * Codes are strings, and ExceptionHandle compares them as text, so "006091" and "6091" differ.
     */
    SERVICE_ERROR("500", "服务器异常"),
    PAY_ERROR("006091", "钱包余额不足"),
    UNKNOWN("1000", "未知错误"),
    PARSE_ERROR("1001", "解析错误"),
    NETWORD_ERROR("1002", "网络错误"),
    HTTP_ERROR("1003", "协议出错"),
    SSL_ERROR("1004", "证书出错"),
    BACKSTAGE_ERROR("1005", "服务器异常"),
    TIMEOUT_ERROR("1006", "连接超时"),
    SMS_CODE_ERROR("003008", "需要图片验证码"),
    HTTP_LOGIN_ERROR("401", "请登录");

    val value: String
        get() = err
    val key: String
        get() = code

}
