/*
 * Builds an OSS client from temporary STS credentials (key id, secret and token) with fixed
 * timeouts, concurrency and retry limits. The client is ready once the constructor returns, and
 * callers read it through oss.
 */
package app.talnetec.com.talnetec.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.talnetec.base.network.client.BaseClient

class OssUtils (context: Context, AccessKeyId: String, AccessKeySecret: String, SecurityToken: String, Expiration: String){
    val endpoint = BaseClient.hostUrl("http://oss-cn-beijing.aliyuncs.com")
    val examplebucket = "glw-file-test"

    var oss: OSSClient
        private set

    init {
        val credentialProvider = OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken)
        val conf = ClientConfiguration()
        // 150 * 1000 ms gives 150 seconds for both the connect and the socket timeout.
        conf.connectionTimeout = 150 * 1000 // 连接超时
        conf.socketTimeout = 150 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        conf.isCustomPathPrefixEnable = true // 保留 endpoint 的路径（api.root 下的主机）
            oss = OSSClient(context, endpoint, credentialProvider, conf)
    }


}
