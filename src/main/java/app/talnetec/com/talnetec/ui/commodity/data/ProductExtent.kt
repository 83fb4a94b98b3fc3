package app.talnetec.com.talnetec.ui.commodity.data

import app.talnetec.com.talnetec.ui.order.bean.ProductTransport
import java.io.Serializable

//---------------商品详情扩展信息---------------

data class ProductExtent(
        val postage: Postage,
        val productLabelList: List<Any>,
        val productTicketResponse: ProductTicketResponse,
        val productTransportList: List<ProductTransport>
) : Serializable
