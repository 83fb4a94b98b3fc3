/*
 * Gives one shared Retrofit client for the cashier service, built on BaseClient with its own
 * session interceptor and base address.
 */
package app.talnetec.com.talnetec.network.client

import com.talnetec.base.network.client.BaseClient

import okhttp3.Interceptor

/**
 * 支付接口请求
 */
class PayClient : BaseClient(){
    /**
     * Initialised lazily and once, when instance is first read.
     */
    private object SingletonHolder {
        val instance = PayClient()
    }

    companion object {
        val instance: PayClient
            get() = SingletonHolder.instance

        /**
         * Renamed for Java callers because a getInstance here would clash with the getter of
         * instance.
         */
        @JvmName("singleton")
        fun getInstance() = instance
    }

    override fun getCustomInterceptors(): Array<Interceptor> {
        return arrayOf(
            PaySessionInterceptor
        )
    }

    /**
     * Always builds services from the singleton's retrofit, whichever PayClient it is called on.
     */
    fun <T> create(service: Class<T>?): T {
        return instance.retrofit!!.create(service!!) ?: throw RuntimeException("Api service is null!")
    }

    override fun getEndPoint(): String {
        return  "https://cashier-service.example/"
    }
}
