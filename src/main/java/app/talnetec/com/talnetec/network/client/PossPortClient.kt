/*
 * Gives one shared Retrofit client for the POSS endpoint, using BaseClient with its session
 * interceptor; services are created through create.
 */
package app.talnetec.com.talnetec.network.client

import com.talnetec.base.network.client.BaseClient

import okhttp3.Interceptor

/**
 * POSS 接口请求
 */
class PossPortClient : BaseClient() {

    /**
     * The JVM initialises this once and lazily, on the first read of instance.
     */
    private object SingletonHolder {
        val instance = PossPortClient()
    }

    companion object {
        val instance: PossPortClient
            get() = SingletonHolder.instance

        /**
         * Named singleton() for Java because getInstance would clash with the property getter.
         */
        @JvmName("singleton")
        fun getInstance() = instance
    }

    override fun getCustomInterceptors(): Array<Interceptor> {
        return arrayOf(
            PossPortSessionInterceptor
        )
    }

    /**
     * Uses the singleton's retrofit; a null service or an unbuilt retrofit throws
     * NullPointerException.
     */
    fun <T> create(service: Class<T>?): T {
        return instance.retrofit!!.create(service!!) ?: throw RuntimeException("Api service is null!")
    }

    override fun getEndPoint(): String {
        return  "https://sso.example/api/"
    }
}
