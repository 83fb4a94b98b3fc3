/*
 * Holds one product's seckill entry as immutable values: product and spec ids, price and
 * quantities, day and per-time limits, status and type codes with text, and audit and edit
 * records.
 */
package app.talnetec.com.talnetec.ui.community.seckill.bean

/**
 * Name fields typed Any accept any value type, so callers must check or cast them before use.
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
    val imgUrl: String,
    val merchantId: Int,
    val merchantName: Any,
    val productId: Int,
    val productType: Int,
    val productName: String,
    val secKillNum: Int,
    val secKillPrice: Double,
    val secKillTime: String,
    val sort: Int,
    val specId: Long,
    val specName: String,
    val status: Int,
    val statusDesc: String,
    val timesLimitNum: Int,
    val type: Int,
    val saleAmt: Int,
    val typeDesc: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any
)
