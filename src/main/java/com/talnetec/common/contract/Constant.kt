/*
 * Holds the string keys under which community, merchant, location and order-contact values are
 * stored and passed, plus one order type number. The code that writes a value and the code that
 * reads it must use the same constant.
 */
package com.talnetec.common.contract

/**
 * Keys of the values kept in MMKV and handed between screens.
 */
object Constant {
    const val COMMUNITY_ID = "communityId"
    const val COMMUNITY_NAME = "communityName"
    const val COMMUNITY_HEAD_ID = "communityHeadId"
    const val COMMUNITY_NOTICE = "communityNotice"
    const val COMMUNITY_ADDRESS = "communityAddress"
    const val MERCHANT_ID = "merchantId"
    const val MERCHANT_NAME = "merchantName"
    /** The company of the community mall's merchant (its flash sales). */
    const val COMPANY_ID = "companyId"
    const val LAT = "lat"
    const val LON = "lon"
    const val AD_CODE = "adCode"
    const val ADDRESS = "address"
    const val ORDER_PHONE = "orderPhone"
    const val ORDER_NAME = "orderName"

    /** commitType of an order placed from the community shop (product page or cart). */
    const val ORDERTYPE_SHOP = 1
}
