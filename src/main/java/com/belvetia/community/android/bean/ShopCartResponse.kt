/*
 * Holds one shopping cart entry: the product, its spec and merchant, current and original prices,
 * quantity, stock and order limits, and whether it is selected.
 */
package com.belvetia.community.android.bean

/**
 * Only checked and productNum are var, so they can change in place; equals, hashCode and copy use
 * all sixteen fields, including these two.
 */
data class ShopCartResponse(
    /**
     * 是否选中
     */
    var checked: Boolean,
    /**
     * 购物车id
     */
    val id: Int,
    /**
     * 商品购买限制
     */
    val limitNum: Int,
    /**
     * 商户编号
     */
    val merchantId: Int,
    /**
     * 商品最小起订量
     */
    val minNum: Int,
    /**
     * 商品图片
     */
    val picUrl: String,
    /**
     * 价格
     */
    val price: Double,
    /**
     * 商品id
     */
    val productId: Int,
    /**
     * 商品名称
     */
    val productName: String,
    /**
     * 商品数量
     */
    var productNum: Int,
    /**
     * 上下架状态
     */
    val productStatus: Int,
    /**
     * 商品规格id
     */
    val specId: Long,
    /**
     * 商品规格名字
     */
    val specName: String,
    /**
     * 商品库存
     */
    val stockCount: Int,
    /**
     * 商品原价
     */
    val storePrice: Double,
    /**
     * 该商品累计价格
     */
    val totalPrice: Double
)
