package com.example.mylive.bean

/**
 * LiveInfo: 直播信息
 * @property live 直播
 * @property template 直播模板
 * @property viewUsers 观看人员
 */
data class LiveInfo(
    val live:Live,
    val template: Template,
    val viewUsers:List<String>
)
