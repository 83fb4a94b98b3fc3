/*
 * Holds one guide's record as an immutable value, keeping numeric codes beside their text forms
 * and nesting UserCategory and UserRest lists.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

/**
 * Every property is non-null and has no default, so each must be supplied when constructing; the
 * generated equals, hashCode and copy compare all of them, including list contents.
 */
data class GuideUser (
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
  val orderDates: List<String>,
  val playList: List<Int>,
  val price: Int,
  val remark: String,
  val status: Int,
  val statusDesc: String,
  val updatedTime: String,
  val updatedUser: Int,
  val updatedUserName: String,
  val userCategories:List<UserCategory>,
  val userId: Int,
  val userName: String,
  val userRests: List<UserRest>,
  val workYear: Int
)
