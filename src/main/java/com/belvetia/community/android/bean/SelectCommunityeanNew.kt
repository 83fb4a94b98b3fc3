package com.belvetia.community.android.bean

// 所选社区商家
data class SelectCommunityeanNew(
    val list: List<SelectCommunityAll>,
    val merchantInfo: MerchantInfo

)
