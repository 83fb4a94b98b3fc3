/*
 * Bundles income counts and prices with a mutable ArrayList of per-order earnings detail entries.
 */
package com.belvetia.community.android.bean

data class CommunityIncome(
    val orderCount: Int,
    val peopleNum: Int,
    val salePrice: Double,
    val cancelledNum: Int,
    val firstOrderNum: Int,
    val averagePrice: Double,
    val communityEarningsOrderDetailResponses: ArrayList<CommunityEarningsOrderDetailResponses>
)
