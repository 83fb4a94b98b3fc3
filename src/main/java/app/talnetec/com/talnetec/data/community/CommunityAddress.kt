package app.talnetec.com.talnetec.data.community

// 小区地址对象
data class CommunityAddress(
    val resultList: List<CommunityAddressData>
)
