/*
 * Gives one shared Retrofit client for the community service, plugging its session interceptor and
 * base address into BaseClient; services come from create.
 */
package app.talnetec.com.talnetec.network.client

import com.talnetec.base.network.client.BaseClient

import okhttp3.Interceptor

/**
 * 社区接口请求
 */
class CommunityClient : BaseClient() {

    /**
     * The JVM builds this lazily and only once, on first access to instance.
     */
    private object SingletonHolder {
        val instance = CommunityClient()
    }

    companion object {
        val instance: CommunityClient
            get() = SingletonHolder.instance

        /**
         * Renamed for Java because getInstance would clash with the generated getter of instance.
         */
        @JvmName("singleton")
        fun getInstance() = instance
    }

    override fun getCustomInterceptors(): Array<Interceptor> {
        return arrayOf(
            CommunitySessionInterceptor
        )
    }

    /**
     * Always uses the singleton's retrofit, whatever receiver it is called on; a null service
     * throws NullPointerException.
     */
    fun <T> create(service: Class<T>?): T {
        return instance.retrofit!!.create(service!!) ?: throw RuntimeException("Api service is null!")
    }

    override fun getEndPoint(): String {
        return  "https://community-service.example/"
    }
}
