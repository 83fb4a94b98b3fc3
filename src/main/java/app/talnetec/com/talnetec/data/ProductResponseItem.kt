/*
 * Immutable product record with merchant, category, price and spec fields, usable as a
 * BaseAdapterItemTypeInfo; unlike HomePanelPage it is not Serializable.
 */
package app.talnetec.com.talnetec.data

import app.talnetec.com.talnetec.ui.me.BaseAdapterItemTypeInfo

data class ProductResponseItem(
    val catId: Int,
    val id: Int,
    val image: String,
    val imageUrl: String,
    val merchantId: Int,
    val merchantName: String,
    val price: Double,
    val platFormPrice: Double,
    val productDesc: String,
    val productSpecs: String,
    val productType: Int,
    val psId: Int,
    val title: String
):BaseAdapterItemTypeInfo
