package com.example.mylive.bean

/**
 * Live: 直播基本信息
 * @property id 直播ID
 * @property viwerCount 观看人数
 * @property templateId 模版ID
 * @property cameraCount 镜头数量
 * @property previewUrl 直播预览地址
 * @property cover 直播封面URL
 * @property columnId 直播分类ID
 * @property startTime 开始时间
 * @property endTime 结束时间
 * @property name 直播名称
 * @property status 直播状态
 * @property enabled 直播是否开启
 * @property createdTime 创建时间
 * @property updatedTime 最近修改时间
 * @property createdUser 创建人ID
 * @property updatedUser 最近修改人ID
 * @property actorId 主播ID
 * @property surpport 支持方式
 */
data class Live (
    val actorId:Int,
    val cameraCount:Int,
    val columnId:Int,
    val cover:String,
    val createdTime:String,
    val createdUser:Int,
    val enabled:Boolean,
    val endTime:String,
    val id:Int,
    val name:String,
    val previewUrl:String,
    val startTime:String,
    val status:Boolean,
    val surpport:Int,
    val templateId:Int,
    val updatedTime:String,
    val updatedUser:Int,
    val viwerCount:Int,
)
