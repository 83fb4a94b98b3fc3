/*
 * Describes one purchasable product variant: several price tiers, stock count, purchase limits,
 * group and seckill details, its spec lines and an image.
 */
package com.talnetec.lib.sku.specSelect.bean

import java.io.Serializable

/**
 * Serializing it works only if every nested type, including the spec line elements, is also
 * serializable.
 */
data class ProductSpecResponseList(
    val discountPrice: Double,
    val id: Long,
    val isGroup: Boolean,
    val secKillStatu: Int,
    val productSpecGroup: ProductSpecGroup,
    val productSeckill: ProductSeckill,
    val limitNum: Int,
    val productSpecLineList: List<ProductSpecLine>,
    val minNum: Int,
    val platFormPrice: Double,
    val productId: Int,
    val productSpecs: String,
    val retailPrice: Double,
    val stockCount: Int,
    val storePrice: Double,
    val vipPrice: Double,
    var imageUrl:String
):Serializable
