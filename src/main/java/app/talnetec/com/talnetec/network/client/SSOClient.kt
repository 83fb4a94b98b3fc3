/*
 * Gives one shared Retrofit client for SSO calls, with BaseClient supplying the setup plus this
 * interceptor and base address.
 */
package app.talnetec.com.talnetec.network.client

import com.talnetec.base.network.client.BaseClient

import okhttp3.Interceptor

/**
 * SSO 接口请求
 */
class SSOClient : BaseClient() {

    /**
     * Created lazily, and only once, on first access to instance.
     */
    private object SingletonHolder {
        val instance = SSOClient()
    }

    companion object {
        val instance: SSOClient
            get() = SingletonHolder.instance

        /**
         * Renamed for Java because getInstance would clash with the getter of instance.
         */
        @JvmName("singleton")
        fun getInstance() = instance
    }

    override fun getCustomInterceptors(): Array<Interceptor> {
        return arrayOf(
            SSOSessionInterceptor
        )
    }

    /**
     * Always goes through the singleton's retrofit; a null service throws NullPointerException.
     */
    fun <T> create(service: Class<T>?): T {
        return instance.retrofit!!.create(service!!) ?: throw RuntimeException("Api service is null!")
    }

    override fun getEndPoint(): String {
        return "https://community-service.example/"
    }
}
