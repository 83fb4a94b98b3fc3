/*
 * Builds a Retrofit instance for a JSON API on first use and keeps it for this client. The
 * companion's initHost must run first, because it stores the endpoint and application context that
 * the client setup reads. The OkHttp client combines a network logging interceptor,
 * BaseInterceptor, subclass interceptors, a 10 MB disk cache and an optional single trusted
 * certificate. hostUrl can redirect the base URL through system properties. Subclasses change the
 * target through getEndPoint and add interceptors through getCustomInterceptors.
 */
package com.talnetec.base.network.client

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.talnetec.base.network.interceptor.Level
import com.talnetec.base.network.interceptor.LoggingInterceptor

import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 基类网络请求类
 */
open class BaseClient {
    /**
     * Filled by the retrofit getter on first read; stays null until then.
     */
    private var mRetrofit: Retrofit? = null

    /**
     * Each call builds a new OkHttpClient. Only the retrofit getter's first read uses one to back
     * the cached Retrofit.
     */
    fun createOkHttpClient(): OkHttpClient {
        // certificateName always yields null here, so this is null and the default system trust is
        // kept.
        val sslContext = sSLConfig
        var cache: Cache? = null
        try {
            // If initHost was not called, mContext!! throws. The catch leaves cache null, and
            // passing null to the builder means no HTTP cache.
            val cacheDir = File(mContext!!.cacheDir, "httpcache")
            // 10 * 1024 * 1024 = 10,485,760 bytes; the Long conversion makes the product a Long,
            // which Cache's size parameter takes.
            cache = Cache(cacheDir, 10 * 1024 * 1024.toLong()) // 设置缓存 10M
        } catch (e: Exception) {

        }

        val builder = OkHttpClient.Builder()

        // The logger is a network interceptor, so it sees requests after BaseInterceptor and the
        // custom interceptors have edited them.
        builder
            .addNetworkInterceptor(LoggingInterceptor().apply {
                isDebug = true
                level = Level.BASIC
                type = 4
                requestTag = "Request"
                requestTag = "Response"
            })
            .addInterceptor(BaseInterceptor())
            .cache(cache)
            .connectTimeout(3000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
        // Application interceptors run in the order added, so these run after BaseInterceptor, in
        // array order.
        for (interceptor in getCustomInterceptors()) {
            builder.addInterceptor(interceptor)
        }
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.socketFactory)
        }

        return builder.build()
    }

    /**
     * Reads getEndPoint at build time and passes it through hostUrl. Retrofit rejects a null base
     * URL, so the endpoint must be set by then.
     */
    protected fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(createOkHttpClient())
            .baseUrl(hostUrl(getEndPoint()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Built once per instance; a later initHost call does not change an already created Retrofit.
     */
    protected val retrofit: Retrofit?
        get() {
            if (mRetrofit == null) {
                mRetrofit = createRetrofit()
            }
            return mRetrofit
        }

    /**
     * Trusts only the one X.509 certificate read from assets. Any certificate, key-store or I/O
     * failure is printed and yields null, which means the default trust is used.
     */
    private// 服务器证书，其实是公钥。为了效验服务器
    val sSLConfig: SSLContext?
        get() {
            if (TextUtils.isEmpty(certificateName)) return null
            try {
                //读取证书
                val `is` = Utils.getApp().resources.assets.open(certificateName!!)
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val certificate = certificateFactory.generateCertificate(`is`)//读取证书
                // Create a KeyStore containing our trusted CAs
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with nulls creates an empty key store, which must happen before an entry
                // can be set.
                keyStore.load(null, null)
                keyStore.setCertificateEntry("ca", certificate)

                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(keyStore)

                // Create an SSLContext that uses our TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                // No client key managers and the default random source: only server verification
                // is customised.
                sslContext.init(null, trustManagerFactory.trustManagers, null)
                return sslContext
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

    protected val certificateName: String?
        get() = null

    open fun getCustomInterceptors(): Array<Interceptor> {
        return arrayOf()
    }

    /**
     * Defaults to the endpoint stored by initHost; subclasses override it to target another host.
     */
    open fun getEndPoint(): String? = Companion.endPoint

    /**
     * 获得日志等级
     *
     * @return Level
     */
    protected val logLevel: Level
        get() {
            // Debuggable builds log full bodies; release builds log nothing.
            if (AppUtils.isAppDebug()) {
                return Level.BODY
            }
            return Level.NONE
        }

    /**
     * Marks every request as sending and accepting JSON. addHeader appends, so a request that
     * already has these headers ends up with two values for each.
     */
    class BaseInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val requestBuilder = original.newBuilder()

            requestBuilder.addHeader("Content-Type", "application/json")
            requestBuilder.addHeader("Accept", "application/json;charset=utf-8")

            val request = requestBuilder.build()
            return chain.proceed(request)
        }
    }

    companion object {

        /**
         * Shared by every client instance and set only through initHost.
         */
        var endPoint: String? = null
        var mContext: Context? = null
        private val UTF8 = Charset.forName("UTF-8")
        /**
         * 初始化
         * @param host 服务器地址
         * @param sApp
         */
        fun initHost(host: String?, sApp: Application?) {
            // Both values are read lazily, so initHost must run before the first retrofit access
            // on any client.
            endPoint = host
            mContext = sApp
        }

        /**
         * The host setting: with the system property api.root set (e.g. http://127.0.0.1:8080),
         * scheme://HOST/PATH becomes ${api.root}/HOST/PATH (a ws:// or wss:// url keeps a
         * WebSocket scheme, or the root api.ws.root names for sockets); unset, the url stands.
         */
        fun hostUrl(url: String?): String? {
            val root = System.getProperty("api.root")
            // Without a root property, or for a null or scheme-less url, the url is returned
            // unchanged.
            if (root.isNullOrEmpty() || url == null || !url.contains("://")) return url
            val rest = url.substringAfter("://")
            // Any url starting with "ws" counts as a socket url; its scheme is dropped and
            // replaced by the socket root.
            val base = if (url.startsWith("ws")) System.getProperty("api.ws.root") ?: root.replaceFirst("http", "ws") else root
            return base.trimEnd('/') + "/" + rest
        }

        /*
     添加经 URL 编码的请求头
     */
        fun addHeader(builder: Request.Builder, name: String?, value: String?) {
            try {
                // Both name and value are form-encoded, so spaces become "+". A null argument
                // throws, and the header is then skipped after logging.
                builder.addHeader(URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(value, "UTF-8"))
            } catch (e: Exception) {
                Log.e("OKHttp", e.message)
            }

        }

        /**
         * 判断缓冲区内容是否为可读文本，防止打印乱码信息
         * @param buffer
         * @return
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            // Copies at most the first 64 bytes without consuming the buffer, then checks up to 16
            // code points. For example, a leading tab passes because it is whitespace, while a
            // 0x00 byte returns false.
            try {
                val prefix = Buffer()
                val byteCount = if (buffer.size() < 64) buffer.size() else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    // An empty or short prefix counts as plain text once it runs out.
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: Exception) {
                return false
            }

        }

        private val runningActivityName: String
            get() {
                var runningActivity = ""
                try {
                    val activityManager = mContext!!
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val runningActivityInfo =
                        activityManager.getRunningTasks(1)[0].topActivity
                    runningActivity = runningActivityInfo!!.className
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return runningActivity
            }
    }


}
