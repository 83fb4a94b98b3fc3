package com.example.mylive.bean

/**
 * Fields typed Any accept whatever value arrives; setCurrent and status are mutable so the UI can
 * toggle them.
 */
data class Product(
    val createdTime: String,    // 时间
    val createdUser: Int,   // 创建人
    val createdUserName: Any,   // 创建人名字
    val enabled: Boolean,   // 是否启用
    val id: Int,    // id
    val imageUrl: String,   // 预览图
    val merchantId: Int,   // 商户id
    val merchantName: String,  // 商户名字
    val productId: Int,   // 产品id
    val productName: String,  // 产品名字
    val updatedTime: Any,   // 更新时间
    val updatedUser: Any,   // 更新人
    val updatedUserName: Any,   // 更新人名字
    var setCurrent: Boolean,
    var status: Boolean
)
