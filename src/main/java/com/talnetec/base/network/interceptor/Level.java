package com.talnetec.base.network.interceptor;

/**
 * tip：用于设置自定义的日志打印级别
 */
public enum Level {
    /**
     * No logs.
     * 没有日志。
     */
    NONE,
    /**
     * Logs request and response lines.
     * 日志请求和响应行。
     * <p>
     * 例如:
     * --> POST /greeting http/1.1 (3-byte body)
     * <p>
     * <-- 200 OK (22ms, 6-byte body)
     */
    BASIC,
    /**
     * Logs request and response lines and their respective headers.
     * 记录请求和响应行，并记录相应的头部
     * <p>
     * 例如:
     * --> POST /greeting http/1.1
     * Host: example.com
     * Content-Type: plain/text
     * Content-Length: 3
     * --> END POST
     * <p>
     * <-- 200 OK (22ms)
     * Content-Type: plain/text
     * Content-Length: 6
     * <-- END HTTP
     */
    HEADERS,
    /**
     * Logs request and response lines and their respective headers and bodies (if present).
     * 记录请求和响应行和它们各自的头文件和bodys(如果存在)。
     * <p>
     * 例如:
     * --> POST /greeting http/1.1
     * Host: example.com
     * Content-Type: plain/text
     * Content-Length: 3
     * hi?
     * --> END POST
     * <p>
     * <-- 200 OK (22ms)
     * Content-Type: plain/text
     * Content-Length: 6
     * Hello!
     * <-- END HTTP
     */
    BODY
}
