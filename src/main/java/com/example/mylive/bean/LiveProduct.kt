package com.example.mylive.bean

/**
 * LiveProduct: 直播商品
 * @property id 直播商品ID
 * @property liveId 直播ID
 * @property productId 商品ID
 * @property name 商品名称
 * @property imageUrl 商品图片URL
 * @property sort 排序
 * @property enabled 商品是否可用
 * @property createdTime 创建时间
 * @property createdUser 创建人ID
 */
data class LiveProduct (
    val createdTime:String,
    val createdUser:Int,
    val enabled:Boolean,
    val id:Int,
    val imageUrl:String,
    val liveId:Int,
    val name:String,
    val productId:Int,
    val sort:Int,
)
