package com.example.mylive.bean

/**
 * MainBanner：首页轮播图
 * @property id ：轮播图ID
 * @property cover:轮播图封面
 * @property status:轮播图状态
 * @property link:轮播图跳转链接
 * @property sortIndex：排序
 * */
data class MainBanner(
    val cover: String,
    val id: Int,
    val link: String,
    val sortIndex: Int,
    val status: Int,
)
