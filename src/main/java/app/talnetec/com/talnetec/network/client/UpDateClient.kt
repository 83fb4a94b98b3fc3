/*
 * The holder object creates the one shared client the first time instance is read.
 */
package app.talnetec.com.talnetec.network.client

import com.talnetec.base.network.client.BaseClient

/**
 * 版本更新接口请求: the version check (app_spread) on the app's default host, set through
 * BaseClient.initHost.
 */
class UpDateClient : BaseClient() {

    private object SingletonHolder {
        val instance = UpDateClient()
    }

    companion object {
        val instance: UpDateClient
            get() = SingletonHolder.instance

        @JvmName("singleton")
        fun getInstance() = instance
    }

    fun <T> create(service: Class<T>?): T {
        // Always uses the shared instance's retrofit. A null service or a null retrofit throws
        // before any call is made.
        return instance.retrofit!!.create(service!!) ?: throw RuntimeException("Api service is null!")
    }
}
