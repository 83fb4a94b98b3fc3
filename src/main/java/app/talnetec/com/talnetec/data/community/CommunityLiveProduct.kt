package app.talnetec.com.talnetec.data.community

import java.io.Serializable

/**
 * Serializable lets a product travel in an Intent or Bundle; every field type must then serialize,
 * so the Any fields must hold serializable values at runtime. sellPrice, setCurrent and status are
 * var, so copies can change.
 */
data class CommunityLiveProduct(
        val createdTime: String,//	创建日期,
        val createdUser: Int,//	创建者id,
        val createdUserName: Any,//	创建者姓名,
        val enabled: Boolean,//	有效性,true: 是,false: 否,
        val id: Int,//	主鍵ID,
        var sellPrice: Double,//	销售单价,
        val imageUrl: String,//	商品图片,
        val merchantId: Int,//	商户id,
        val merchantName: String,//	供应商名称,
        val productId: Int,//	平台商品ID,
        val productName: String,//	商品名称,
        val updatedTime: Any,//	修改日期,
        val updatedUser: Any,//	修改用户id,
        val updatedUserName: Any,//	修改用户姓名
        var setCurrent :Boolean,//自己做的标记 是否为当前

        var status: Boolean//自己做的标记 是否置顶
) : Serializable
