/*
 * Holds one decoded coupon response, whose data carries the resultList that the paging source
 * reads.
 */
package app.talnetec.com.talnetec.ui.coupon

data class CouponBean(
	val code: String,
	val data: Data,
	val devMsg: String,
	val msg: String,
	val sign: String,
	val success: Boolean
)
