/*
 * Pairs a CommunityHead with merchant info typed Any, so readers must cast it.
 */
package com.belvetia.community.android.bean

data class HeaderNew(
    val communityHead: CommunityHead,
    val merchantInfo: Any
)
