/*
 * Holds one product secKill record as read-only values, and adds no behaviour beyond what a Kotlin
 * data class generates.
 */
package app.talnetec.com.talnetec.data.community

/**
 * Equality, hashCode, toString and copy are built from every constructor property. Fields typed
 * Any accept any non-null value, so callers must check their runtime type before using them.
 */
data class ProductSeckill(
    val auditOpinion: String,
    val auditUser: String,
    val commpanyName: Any,
    val companyId: Int,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val dayLimitNum: Int,
    val enabled: Boolean,
    val id: Int,
    val imgKey: String,
    val imgUrl: Any,
    val merchantId: Int,
    val merchantName: Any,
    val productId: Int,
    val productName: Any,
    val secKillNum: Int,
    val secKillPrice: Double,
    val secKillStatus: Any,
    val secKillTime: String,
    val seconds: Int,
    val sort: Int,
    val specId: Int,
    val specName: Any,
    val status: Int,
    val statusDesc: Any,
    val timesLimitNum: Int,
    val type: Int,
    val typeDesc: Any,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
)
