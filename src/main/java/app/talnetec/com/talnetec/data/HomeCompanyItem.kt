/*
 * Holds a company's contact and icon fields; only lon and lat are mutable, and changing them
 * changes equals and hashCode.
 */
package app.talnetec.com.talnetec.data

data class HomeCompanyItem(
    val id: Int,
    val companyName: String,
    val companyCode: String,
    val nickName: String,
    val companyPhone: String,
    val companyAddress: String,
    var lon:Double,
    var lat:Double,
    val icon: String,
    val iconUrl: String
)
