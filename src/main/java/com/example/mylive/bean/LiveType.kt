package com.example.mylive.bean

/**
 * LiveType 直播类型
 * @property id 直播类型ID
 * @property name 直播类型名称
 * @property cover 直播类型封面URL
 */
data class LiveType(
    val cover:String,
    val id:Int,
    val name:String,
)
