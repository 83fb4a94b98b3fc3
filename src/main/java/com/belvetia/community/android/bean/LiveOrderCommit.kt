package com.belvetia.community.android.bean

import java.io.Serializable

/**
 * @description 直播下单参数
 */
data class LiveOrderCommit(
    var liveActorProductId: Long? = 0,//主播商品id
    var liveId: Long? = 0,//直播id
    var CommunityHeadId: Long? = 0,//社区团长id
    var UserAddressId: Long? = 0,//用户收获地址
    var contactsName: String? = "",//联系人姓名
    var contactsPhone: String? = "",//联系人手机号码
    var specCount: Int? = 0//商品数量
) : Serializable
