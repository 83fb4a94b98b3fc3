/*
 * Bundles a new cart size, price and change type into one immutable event.
 */
package com.belvetia.community.android.bean

/**
 * 用来存储刷新价格
 * 和购物车数量
 */
class ShopCarEvent private constructor(val size: Int, val price: Double, val type: Int) {
    companion object {
        /**
         * Creates a new event on every call; no instance is cached or shared.
         */
        fun getInstance(newSize: Int, newPrice: Double, changeType: Int): ShopCarEvent {
            return ShopCarEvent(newSize, newPrice, changeType)
        }
    }
}
