/*
 * Immutable, Java-serializable record of a seckill entry's price, quantity limits, timing, status
 * and audit fields, with equals, hashCode and copy generated from every constructor property.
 */
package com.talnetec.lib.sku.specSelect.bean

import java.io.Serializable

/**
 * Fields typed Any are non-nullable, so Kotlin callers must pass a value, though the value's
 * concrete type is left open.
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
		val specId: Long,
		val specName: Any,
		val status: Int,
		val statusDesc: Any,
		val timesLimitNum: Int,
		val type: Int,
		val typeDesc: Any,
		val updatedTime: String,
		val updatedUser: Int,
		val updatedUserName: Any
) : Serializable
