/*
 * Temporary access credentials and their expiration, all kept as plain strings.
 */
package app.talnetec.com.talnetec.data

data class OssToken(
    val securityToken: String,
    val accessKeySecret: String,
    val accessKeyId: String ,
    val expiration: String
)
