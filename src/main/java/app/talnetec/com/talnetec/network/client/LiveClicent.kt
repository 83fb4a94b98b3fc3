/*
 * Gives one shared Retrofit client for the live service, supplying its session interceptor and
 * base address to BaseClient; services come from create.
 */
package app.talnetec.com.talnetec.network.client

import com.talnetec.base.network.client.BaseClient

import okhttp3.Interceptor

/**
 * 直播接口请求
 */
class LiveClicent : BaseClient() {

    /**
     * Built once and lazily, on first access to instance.
     */
    private object SingletonHolder {
        val instance = LiveClicent()
    }

    companion object {
        val instance: LiveClicent
            get() = SingletonHolder.instance

        /**
         * Exposed to Java as singleton() so it does not clash with the getter of instance.
         */
        @JvmName("singleton")
        fun getInstance() = instance
    }

    override fun getCustomInterceptors(): Array<Interceptor> {
        return arrayOf(
            LiveSessionInterceptor
        )
    }

    /**
     * Delegates to the singleton's retrofit; it throws NullPointerException if retrofit is not yet
     * built or service is null.
     */
    fun <T> create(service: Class<T>?): T {
        return instance.retrofit!!.create(service!!) ?: throw RuntimeException("Api service is null!")
    }

    override fun getEndPoint(): String {
        return "https://live-service.example/api/glw_live/"
    }
}
