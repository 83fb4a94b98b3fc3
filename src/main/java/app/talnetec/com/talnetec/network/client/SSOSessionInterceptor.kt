package app.talnetec.com.talnetec.network.client

import android.text.TextUtils

import com.talnetec.base.storage.MmkvHelper

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 检查登陆信息拦截器
 */
internal object SSOSessionInterceptor : Interceptor {

    /**
     * This differs from the other interceptors. Because Accept-Encoding is set explicitly, OkHttp
     * does not decompress the response, so bodies may arrive compressed.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Accept-Encoding", "gzip, deflate, br")
        val token = MmkvHelper.getInstance().getObject(
            "x-glw-token",
            String::class.java
        )
        // A null or empty stored token sends the request without a token header.
        if (!TextUtils.isEmpty(token)) {
            //确保先删除该header
            builder.removeHeader("x-glw-token")
            builder.addHeader("x-glw-token", token)
        }
        return chain.proceed(builder.build())
    }
}
