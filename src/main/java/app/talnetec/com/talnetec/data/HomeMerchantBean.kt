/*
 * Holds a merchant's profile, contacts, star score and product list as a data record usable as a
 * BaseAdapterItemTypeInfo item.
 */
package app.talnetec.com.talnetec.data

import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.me.BaseAdapterItemTypeInfo

/**
 * The adapterItemType default is this class's qualified name; as a constructor property it counts
 * in equals and copy.
 */
data class HomeMerchantBean(
    val address: String,
    val bizType: Int,
    val code: String,
    val headImg: String,
    val headImgUrl: String,
    val id: Int,
    val introduction: String,
    val linkEmail: String,
    val linkPerson: String,
    val linkPhone: String,
    val name: String,
    val productResponseList: List<CommodityProductInfo>,
    val starScore: Float,

    var adapterItemType: String = HomeMerchantBean::class.java.name

) : BaseAdapterItemTypeInfo
