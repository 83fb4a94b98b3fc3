/*
 * Holds one merchant's map record; shop coordinates and business hours are strings, and the star
 * score is a Float.
 */
package app.talnetec.com.talnetec.ui.map

data class MerchantBean ( val address: String, val bizBeginTime: String, val bizDate: String, val bizEndTime: String, val bizType: Int, val guide: Boolean, val headImgUrl: String, val id: Int, val linkPhone: String, val name: String, val shopLatitude: String, val shopLongitude: String, val starScore: Float, val status: Int)
