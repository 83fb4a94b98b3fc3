package com.belvetia.community.android.bean

/**
 * Plain data holder for one product; shopCardNum, shopCardId and id are the only var fields, so all other
 * values stay fixed after construction. Equality and hashing compare every listed field.
 */
data class ProductItem(
    val availableDates:String,
    val catId:Int,
    val costMessage:String,
    val crossBorder: Boolean,
    val discountPrice: Double,
    val image: String,
    val imageUrl: String,
    val limitNum: Int,
    val merchantId: Int,
    val merchantName: String,
    val minNum: Int,
    var shopCardNum: Int,
    var shopCardId: Long,
    val multiSpec: Boolean,
    val notes: String,
    val platFormPrice: Double,
    val productDesc: String,
    val productSpecs:String,
    val productType: Int,
    val remarks: String,
    val retailPrice: Double,
    val saleCount: Int,
    val sellPoint: String,
    val specId: Long,
    val status:Int,
    val stockCount:Int,
    val storePrice: Double,
    val title: String,
    val unit:String,
    val vipPrice: Double,
    val isGroup: Boolean,

    var id: Int
    ) {

}
