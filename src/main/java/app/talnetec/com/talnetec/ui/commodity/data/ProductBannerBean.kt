package app.talnetec.com.talnetec.ui.commodity.data

/**
 *  描述 商品详情页轮播图
 */

data class ProductBannerBean(
    val id: Int,
    val image: String,
    val imageUrl: String,
    val productId: Int,
    val sortNo: Int,
    val specId: Int//规格ID
)
