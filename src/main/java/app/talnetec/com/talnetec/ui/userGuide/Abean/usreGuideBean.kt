package app.talnetec.com.talnetec.ui.userGuide.Abean

import java.io.Serializable

//在线导游实体类
data class usreGuideBean(
    val categoryList: List<Int>,
    val certificateImg: String,
    val certificateImgUrl: String,
    val certificateNo: String,
    val companyId: Int,
    val companyName: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: String,
    val enabled: Boolean,
    val expensesType: Int,
    val expensesTypeDesc: String,
    val expensesValue: Int,
    val guidePhone: String,
    val headImgUrl: String,
    val id: Int,
    val remark: String,
    val income: Double,
    val languageList: List<Int>,
    val levelId: Int,
    val levelName: String,
    val name: String,
    val playList: List<Int>,
    val status: Int,
    val statusDesc: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String,
    val userId: Int,
    val totalPrice: Double,
    val totalAmt: Int,
    val userName: String
) : Serializable
