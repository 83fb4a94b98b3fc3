/*
 * Bundles a merchant's identity, its settlement product lines and integer transport type codes.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean

data class MerchantResponse(
    val bizType: Int,
    val headImgUrl: String,
    val merchantId: Int,
    val name: String,
    val settlementProductResponseList: List<SettlementProductResponse>,
    val transportTypeList: List<Int>
)
