/*
 * Groups one guide's identity, contact, pricing, status and audit values into a single immutable
 * record, and the data class derives equality, hashing, toString and copy from all thirty-five
 * constructor properties.
 */
package app.talnetec.com.talnetec.ui.order.bean

/**
 * Fields typed Any or List<Any> carry no element type, so callers must cast or check values at
 * runtime, and every property is non-null, so each must be supplied on construction.
 */
data class GuideUser(
    val categoryList: List<Any>,
    val certificateImg: String,
    val certificateImgUrl: Any,
    val certificateNo: String,
    val companyId: Int,
    val companyName: Any,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: Any,
    val enabled: Boolean,
    val expensesType: Int,
    val expensesTypeDesc: Any,
    val expensesValue: Double,
    val guidePhone: String,
    val headImgUrl: String,
    val id: Int,
    val income: Double,
    val languageList: List<Any>,
    val levelId: Int,
    val levelName: Any,
    val name: String,
    val orderDates: Any,
    val playList: List<Any>,
    val price: Double,
    val remark: String,
    val status: Int,
    val statusDesc: Any,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: Any,
    val userCategories: Any,
    val userId: Int,
    val userName: Any,
    val userRests: Any,
    val workYear: Int
)
