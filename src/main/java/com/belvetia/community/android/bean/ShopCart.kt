package com.belvetia.community.android.bean

import java.io.Serializable

/**
 * @param productName 产品名称
 * @param specId  规格ID
 * @param id  购物车记录id
 * @param price  产品价格
 */

data class ShopCart(
    val id: Int,
    val specId: Long,
    val price: Double,
    val picUrl: String,
    val productName: String,
    var productNum: Int
) : Serializable
