/*
 * Settlement result pairing an overall total price with per-merchant groups.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean

data class ShopCartToProductInfoData(
    val allTotalPrice: Double,
    val merchantResponses: List<MerchantResponse>
)
