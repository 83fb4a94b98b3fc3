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
     * Sends the stored login token with every SSO request and asks for uncompressed bodies.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Accept-Encoding", "identity")
        // Looked up on each call, so login changes apply from the next request.
        val token = MmkvHelper.getInstance().getObject(
            "x-glw-token",
            String::class.java
        )
        if (!TextUtils.isEmpty(token)) {
            //确保先删除该header
            builder.removeHeader("x-glw-token")
            // The header was removed first, so the stored token replaces a caller's token instead
            // of duplicating it.
            builder.addHeader("x-glw-token", token)
        }
        return chain.proceed(builder.build())
    }
}
