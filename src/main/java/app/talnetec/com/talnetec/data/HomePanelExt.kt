/*
 * Holds a shop's profile, contacts, business date, star score and coordinates, with latitude and
 * longitude kept as strings.
 */
package app.talnetec.com.talnetec.data

import app.talnetec.com.talnetec.ui.me.BaseAdapterItemTypeInfo

/**
 * Unlike HomeMerchantBean, declares no adapterItemType property.
 */
data class HomePanelExt(
    val address: String,
    val bizType: Int,
    val code: String,
    val headImg: String,
    val headImgUrl: String,
    val bizDate: String,
    val shopLongitude: String,
    val shopLatitude: String,
    val id: Int,
    val introduction: String,
    val linkEmail: String,
    val linkPerson: String,
    val linkPhone: String,
    val name: String,
    val starScore: Float

) : BaseAdapterItemTypeInfo
