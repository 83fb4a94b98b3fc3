/*
 * Holds a commodity's full record: prices, stock, purchase limits, merchant, images, specs and
 * ticket data. It is built as an immutable data class, with limitNum and minNum as the only
 * mutable fields.
 */
package app.talnetec.com.talnetec.ui.commodity.data

import app.talnetec.com.talnetec.data.HomeBannerBean

import com.talnetec.lib.sku.specSelect.bean.ProductSpecResponseList

import java.io.Serializable

/**
 * Because the class implements java.io.Serializable, serializing it also serializes
 * ProductTicketResponse and every list element. Those types must be Serializable as well, or
 * serialization throws. stockCount is the only nullable field.
 */
data class  CommodityProductInfo(
        val catId: Int,
        val saleCount: Int,
        val crossBorder: Boolean,
        val discountPrice: Double,
        val id: Int,
        val bizType: Int,
        val status: Int,
        val image: String,
        val imageUrl: String,
        val headImgUrl: String,
        var limitNum: Int,
        var minNum: Int,
        val stockCount: Int?,
        val merchantId: Int,
        val merchantName: String,
        val multiSpec: Boolean,
        val platFormPrice: Double,
        val productDesc : String,
        val productSpecs: String,
        val productTicketResponse : ProductTicketResponse,
        val productSpecResponseList:List<ProductSpecResponseList>,
        val productImgList :List<HomeBannerBean>,
        val productType: Int,
        val specId: Long,
        val retailPrice: Double,
        val storePrice: Double,
        val title: String,
        val vipPrice: Double
) :Serializable
