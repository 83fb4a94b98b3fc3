/*
 * Lazy singleton Retrofit client built on BaseClient. getCustomInterceptors returns one
 * interceptor that puts the stored login token on each request, and create builds API services
 * from the singleton's Retrofit.
 */
package com.talnetec.common

import android.text.TextUtils
import com.talnetec.base.network.client.BaseClient
import com.talnetec.base.storage.MmkvHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 默认接口请求: the host the app set through BaseClient.initHost.
 */
class RetrofitClient : BaseClient() {

    /**
     * The holder defers construction until instance is first read, and JVM class initialisation
     * makes it happen only once.
     */
    private object SingletonHolder {
        val instance = RetrofitClient()
    }

    companion object {
        val instance: RetrofitClient
            get() = SingletonHolder.instance

        /**
         * The JVM name keeps this from clashing with the getInstance() getter that the instance
         * property generates.
         */
        @JvmName("singleton")
        fun getInstance() = instance
    }

    override fun getCustomInterceptors(): Array<Interceptor> {
        return arrayOf(SessionInterceptor)
    }

    fun <T> create(service: Class<T>?): T {
        // Always uses the singleton's Retrofit, whichever instance create is called on.
        return instance.retrofit!!.create(service!!) ?: throw RuntimeException("Api service is null!")
    }

    /**
     * Sends the stored login token, as the other clients' session interceptors do.
     */
    private object SessionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            // Asks the server for an uncompressed response.
            builder.addHeader("Accept-Encoding", "identity")
            val token = MmkvHelper.getInstance().getObject("x-glw-token", String::class.java)
            if (!TextUtils.isEmpty(token)) {
                // Removing the header first leaves a single token header even if the request
                // already carried one.
                builder.removeHeader("x-glw-token")
                builder.addHeader("x-glw-token", token)
            }
            return chain.proceed(builder.build())
        }
    }
}
