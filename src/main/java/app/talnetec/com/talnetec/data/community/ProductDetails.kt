/*
 * Carries one product's detail record: prices, stock and sale counts, merchant, images, spec group
 * and seckill data.
 */
package app.talnetec.com.talnetec.data.community

import com.talnetec.lib.sku.specSelect.bean.ProductSeckill

/**
 * Fields typed Any have no fixed shape here, so callers must check their runtime type before use;
 * the non-null ones, such as productSeckill and productSpecGroup, must always be present when an
 * instance is built.
 */
data class ProductDetails(
    val discountPrice: Any,
    val id: Int,
    val image: Any,
    val imageUrl: Any,
    val isGroup: Boolean,
    val limitNum: Int,
    val merchantId: Long,
    val merchantName: String,
    val minNum: Int,
    val platFormPrice: Double,
    val productDesc: String,
    val productImgList: List<ProductImg>,
    val productSpecGroup: ProductSpecGroup,
    val productSpecs: Any,
    val productType: Long,
    val retailPrice: Any,
    val saleCount: Int,
    val sellPoLong: Any,
    val shopCardId: Any,
    val shopCardNum: Any,
    val specId: Long,
    val stockCount: Long,
    val storePrice: Double,
    val title: String,
    val unit: Any,
    val vipPrice: Any,
    val secKillStatu: Int,
    val productSeckill: ProductSeckill
)
