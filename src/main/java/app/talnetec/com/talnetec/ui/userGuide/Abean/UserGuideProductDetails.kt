/*
 * Holds one guide product's details as immutable, non-null values: company, certificate, price,
 * level, status, audit fields, and lists of categories, languages, rests and order dates. Being a
 * data class, it gets equals, hashCode, toString and copy over all these properties, and
 * Serializable lets instances pass through Java object serialization.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

import java.io.Serializable

/**
 * Java serialization of an instance also writes each element of userCategories and userRests, so
 * UserCategory and UserRest must be serializable as well, or writing throws
 * NotSerializableException.
 */
data class UserGuideProductDetails(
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
    val income: Int,
    val languageList: List<Int>,
    val levelId: Int,
    val levelName: String,
    val name: String,
    val playList: List<Int>,
    val price: Double,
    val remark: String,
    val status: Int,
    val statusDesc: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String,
    val userCategories: List<UserCategory>,
    val userId: Int,
    val userName: String,
    val userRests: List<UserRest>,
    val orderDates:List<String>,
    val workYear: Int
):Serializable
